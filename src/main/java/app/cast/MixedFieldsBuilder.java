/*
 * Its no-argument constructor hands ProtoMessageWithMixedFields' default instance to the
 * GeneratedMessageBuilder constructor.
 */
package app.cast;

/** Builder of ProtoMessageWithMixedFields. */
public final class MixedFieldsBuilder extends GeneratedMessageBuilder implements MessageMarker {
    public MixedFieldsBuilder() {
        super(ProtoMessageWithMixedFields.getDefaultInstance());
    }
}
