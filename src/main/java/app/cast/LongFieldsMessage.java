/*
 * Generated message with a bit field, one int and two longs, whose shared default instance is
 * registered at class load. dynamicMethod maps one-based codes: 1 gives byte 1, 3 the message
 * info, 4 a new instance, 5 a builder, 6 the default, others null.
 */
package app.cast;

public final class LongFieldsMessage extends GeneratedMessage implements MessageMarker {
    /**
     * Declared above the static block, so registration never sees null.
     */
    private static final LongFieldsMessage DEFAULT_INSTANCE = new LongFieldsMessage();
    private int bitField0;
    private int intField1;
    private long longField1;
    private long longField2;
    static {
        GeneratedMessage.registerDefaultInstance(LongFieldsMessage.class, DEFAULT_INSTANCE);
    }
    @Override
    public final Object dynamicMethod(final GeneratedMessage message, final int methodToInvoke) {
        // methodToInvoke is one-based
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The info array holds the LongFieldVerifier instance at its third position,
                // between strings.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", longverify.LongFieldVerifier.INSTANCE, "", ""});
            case 3:
                return new LongFieldsMessage();
            case 4:
                return new LongFieldsMessageBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static LongFieldsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
