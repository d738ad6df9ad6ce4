/*
 * Starts from ProtoMessageWithLongs' shared default instance, which it hands to the
 * GeneratedMessageBuilder constructor.
 */
package app.cast;

/** Builder of ProtoMessageWithLongs. */
public final class LongsBuilder extends GeneratedMessageBuilder implements MessageMarker {
    public LongsBuilder(int unused) {
        super(ProtoMessageWithLongs.getDefaultInstance());
    }
}
