/*
 * Generated message with a bit field, five ints and a nested message, registering its default
 * instance at class load. dynamicMethod uses the same one-based codes as its sibling messages: 1
 * byte 1, 3 info, 4 new instance, 5 builder, 6 default, others null.
 */
package app.cast;

public final class SessionMessage extends GeneratedMessage implements MessageMarker {
    /**
     * Declared above the static block so registration sees a built instance.
     */
    private static final SessionMessage DEFAULT_INSTANCE = new SessionMessage();
    private int bitField0;
    private int intField1;
    private int intField2;
    private int intField3;
    private int intField4;
    private ProtoMessageWithMixedFields nestedField;
    private int intField5;
    static {
        GeneratedMessage.registerDefaultInstance(SessionMessage.class, DEFAULT_INSTANCE);
    }
    @Override
    public final Object dynamicMethod(final GeneratedMessage message, final int methodToInvoke) {
        // methodToInvoke is one-based
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Two verifier instances sit among the strings, at the fourth and ninth positions.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", "", primaryverify.PrimaryFieldVerifier.INSTANCE, "", "", "", "", trailingverify.TrailingFieldVerifier.INSTANCE});
            case 3:
                return new SessionMessage();
            case 4:
                // The no-argument ProtoWrapper constructor starts from this class's default
                // instance.
                return new ProtoWrapper();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
