/*
 * Abstract generated-message base with a public state field; construction throws
 * NullPointerException.
 */
package app.cast;

public abstract class AbstractMessage extends GeneratedMessage implements MessageMarker {
    public FieldState state;

    public AbstractMessage() {
        throw null;
    }
}
