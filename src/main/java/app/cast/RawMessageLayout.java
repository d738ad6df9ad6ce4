/*
 * Reads the schema and field count straight from the first characters of the info string, taken as
 * char values, and keeps the default instance and objects as given, without parsing them.
 */
package app.cast;

/** The layout of a generated message as it gives it: its default instance, info string and the objects the info names. */
public class RawMessageLayout implements MessageLayout {
    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageLayout(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    // the info string starts with the flags, then the field count
    @Override
    public LayoutSchema getSchema() {
        // Example: an info string beginning with char 1 then char 3 gives PROTO2, while a first
        // char of 2 gives PROTO3.
        return info.length() > 0 && (info.charAt(0) & 1) != 0 ? LayoutSchema.PROTO2 : LayoutSchema.PROTO3;
    }

    @Override
    public boolean isProto2() {
        return getSchema() == LayoutSchema.PROTO2;
    }

    @Override
    public int getFieldCount() {
        // With the same string the count is 3, and a one-character info has no count char and
        // gives 0.
        return info.length() > 1 ? info.charAt(1) : 0;
    }
}
