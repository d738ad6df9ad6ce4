/*
 * Hands ProtoMessageWithByteStrings' shared default instance to the GeneratedMessageBuilder
 * constructor as its starting message.
 */
package app.cast;

/** Builder of ProtoMessageWithByteStrings. */
public final class ByteStringsBuilder extends GeneratedMessageBuilder implements MessageMarker {
    public ByteStringsBuilder(int unused) {
        super(ProtoMessageWithByteStrings.getDefaultInstance());
    }
}
