/*
 * Hands IntFieldsMessage's shared default instance to the GeneratedMessageBuilder constructor as
 * its starting message.
 */
package app.cast;

/** Builder of IntFieldsMessage. */
public final class IntFieldsMessageBuilder extends GeneratedMessageBuilder implements MessageMarker {
    public IntFieldsMessageBuilder(int unused) {
        super(IntFieldsMessage.getDefaultInstance());
    }
}
