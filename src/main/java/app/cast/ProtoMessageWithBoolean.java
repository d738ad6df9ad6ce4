/*
 * Defines a message type with five int fields and one boolean, and registers its shared default
 * instance when the class loads. dynamicMethod is the single entry the builder and the layout
 * factory use to get a new instance, a builder, the default instance or layout data.
 */
package app.cast;

public final class ProtoMessageWithBoolean extends ProtoMessage implements MessageMarker {
    private static final ProtoMessageWithBoolean DEFAULT_INSTANCE = new ProtoMessageWithBoolean();
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private boolean zzh;
    private int zzi;

    static {
        ProtoMessage.registerDefaultInstance(ProtoMessageWithBoolean.class, DEFAULT_INSTANCE);
    }

    // 1: initialization state, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        switch (method - 1) {
            case 0:
                // The type always reports itself initialized, so GeneratedMessageBuilder.build
                // returns without a schema check.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // A new layout is built on each request from the default instance, an info string
                // and this field table.
                Object[] objects = {"", "", markers.MarkerConstants.BOOLEAN_ENTRY, "", tags.TagConstants.BOOLEAN_ENTRY, "",
                        handles.HandleConstants.BOOLEAN_ENTRY, "", ""};
                return new RawMessageLayout(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ProtoMessageWithBoolean();
            case 4:
                return new BooleanBuilder(0);
            case 5:
                return ProtoMessageWithBoolean.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageWithBoolean getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
