/*
 * Passes ProtoMessageWithBoolean's shared default instance to the GeneratedMessageBuilder
 * constructor as its starting message.
 */
package app.cast;

/** Builder of ProtoMessageWithBoolean. */
public final class BooleanBuilder extends GeneratedMessageBuilder implements MessageMarker {
    public BooleanBuilder(int unused) {
        super(ProtoMessageWithBoolean.getDefaultInstance());
    }
}
