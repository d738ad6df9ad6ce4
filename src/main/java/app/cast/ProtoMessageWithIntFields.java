/*
 * Defines a message type holding four int fields and registers its shared default instance at
 * class load. dynamicMethod answers the codes that GeneratedMessageBuilder and
 * MessageLayoutFactory use: initialization state, layout data, new instance, builder and default
 * instance.
 */
package app.cast;

public final class ProtoMessageWithIntFields extends ProtoMessage implements MessageMarker {
    private static final ProtoMessageWithIntFields DEFAULT_INSTANCE = new ProtoMessageWithIntFields();
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;

    static {
        ProtoMessage.registerDefaultInstance(ProtoMessageWithIntFields.class, DEFAULT_INSTANCE);
    }

    // 1: initialization state, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        switch (method - 1) {
            case 0:
                // A constant 1 means the type always counts as initialized, so build never throws
                // for it.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The table and the layout object are rebuilt on every request.
                Object[] objects = {"", "", labels.LabelConstants.INT_FIELDS_ENTRY, "", ""};
                return new RawMessageLayout(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ProtoMessageWithIntFields();
            case 4:
                return new IntFieldsBuilder(1);
            case 5:
                return ProtoMessageWithIntFields.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageWithIntFields getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
