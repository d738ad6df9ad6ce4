/*
 * The final bridge casts its argument, so a message that is not a GeneratedMessage throws
 * ClassCastException before any subclass code runs.
 */
package app.cast;

/** A ProtoMessage whose dynamicMethod takes the message as a GeneratedMessage. */
public abstract class GeneratedMessage extends ProtoMessage {
    public abstract Object dynamicMethod(GeneratedMessage message, int method);

    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        return dynamicMethod((GeneratedMessage) message, method);
    }
}
