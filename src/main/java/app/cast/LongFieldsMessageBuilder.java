/*
 * Passes LongFieldsMessage's shared default instance to the GeneratedMessageBuilder constructor as
 * its starting point.
 */
package app.cast;

/** Builder of LongFieldsMessage. */
public final class LongFieldsMessageBuilder extends GeneratedMessageBuilder implements MessageMarker {
    public LongFieldsMessageBuilder(int unused) {
        super(LongFieldsMessage.getDefaultInstance());
    }
}
