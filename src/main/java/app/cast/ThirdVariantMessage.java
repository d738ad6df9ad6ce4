package app.cast;

/** One of the three messages that ProtoWrapper(int) builds. */
public final class ThirdVariantMessage extends ProtoMessage implements MessageMarker {
    private static final ThirdVariantMessage DEFAULT_INSTANCE = new ThirdVariantMessage();

    static {
        ProtoMessage.registerDefaultInstance(ThirdVariantMessage.class, DEFAULT_INSTANCE);
    }

    // 1: initialization state, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3:
                return new RawMessageLayout(DEFAULT_INSTANCE, "", new Object[0]);
            case 4:
                return new ThirdVariantMessage();
            case 5:
                return new ProtoWrapper(3);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ThirdVariantMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
