/*
 * Passes ProtoMessageWithNestedFields' shared default instance to the GeneratedMessageBuilder
 * constructor as the message it starts from.
 */
package app.cast;

/** Builder of ProtoMessageWithNestedFields. */
public final class NestedFieldsBuilder extends GeneratedMessageBuilder implements MessageMarker {
    public NestedFieldsBuilder(int unused) {
        super(ProtoMessageWithNestedFields.getDefaultInstance());
    }
}
