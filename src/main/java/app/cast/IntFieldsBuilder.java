/*
 * Starts from ProtoMessageWithIntFields' shared default instance, which it hands to the
 * GeneratedMessageBuilder constructor.
 */
package app.cast;

/** Builder of ProtoMessageWithIntFields. */
public final class IntFieldsBuilder extends GeneratedMessageBuilder implements MessageMarker {
    public IntFieldsBuilder(int unused) {
        super(ProtoMessageWithIntFields.getDefaultInstance());
    }
}
