/*
 * Defines a message type with an int field, two booleans, three longs and one repeated list, and
 * registers its shared default instance at class load. dynamicMethod supplies instances, builders,
 * the default instance and layout data by code.
 */
package app.cast;

public final class ProtoMessageWithLongs extends ProtoMessage implements MessageMarker {
    private static final ProtoMessageWithLongs DEFAULT_INSTANCE = new ProtoMessageWithLongs();
    private int zzd;
    private boolean zzf;
    private boolean zzg;
    private long zzh;
    private long zzi;
    private long zzj;
    /**
     * Every new instance starts with the same RepeatedArrayList.EMPTY list object.
     */
    private RepeatedFieldList zze = RepeatedArrayList.EMPTY;

    static {
        ProtoMessage.registerDefaultInstance(ProtoMessageWithLongs.class, DEFAULT_INSTANCE);
    }

    // 1: initialization state, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        switch (method - 1) {
            case 0:
                // The type always reports itself initialized, so build returns without consulting
                // the schema.
                return (byte) 1;
            case 1:
                // Code 2 stores a computed initialization state; this type keeps none, so the call
                // does nothing.
                return null;
            case 2:
                Object[] objects = {"", "", LongNested.class, "", "", "", "", ""};
                return new RawMessageLayout(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ProtoMessageWithLongs();
            case 4:
                return new LongsBuilder(1);
            case 5:
                return ProtoMessageWithLongs.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageWithLongs getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
