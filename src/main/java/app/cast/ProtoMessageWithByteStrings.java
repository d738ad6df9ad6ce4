/*
 * Defines a message type with three int fields and two repeated list fields, and registers its
 * shared default instance when the class loads. dynamicMethod serves new instances, builders, the
 * default instance and layout data on request.
 */
package app.cast;

public final class ProtoMessageWithByteStrings extends ProtoMessage implements MessageMarker {
    private static final ProtoMessageWithByteStrings DEFAULT_INSTANCE = new ProtoMessageWithByteStrings();
    private int zzd;
    private int zze;
    private int zzh;
    private RepeatedFieldList zzf = RepeatedArrayList.EMPTY;
    /**
     * Both lists start as the same shared empty list object, and zzg can read zzf only because zzf
     * is declared first.
     */
    private RepeatedFieldList zzg = zzf;

    static {
        ProtoMessage.registerDefaultInstance(ProtoMessageWithByteStrings.class, DEFAULT_INSTANCE);
    }

    // 1: initialization state, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        switch (method - 1) {
            case 0:
                // The type always reports itself initialized, so build skips the schema check.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", tokens.TokenConstants.BYTE_STRINGS_ENTRY, "", ByteStringsItem.class, "",
                        ByteStringsItem.class, ""};
                return new RawMessageLayout(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ProtoMessageWithByteStrings();
            case 4:
                return new ByteStringsBuilder(2);
            case 5:
                return ProtoMessageWithByteStrings.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageWithByteStrings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
