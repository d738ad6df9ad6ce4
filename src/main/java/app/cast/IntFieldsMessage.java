/*
 * Generated message with a bit field, two ints and a nested message, whose shared default instance
 * is registered at class load. dynamicMethod maps one-based codes: 1 gives byte 1, 3 the message
 * info, 4 a new instance, 5 a builder, 6 the default, anything else null.
 */
package app.cast;

public final class IntFieldsMessage extends GeneratedMessage implements MessageMarker {
    /**
     * Declared above the static block, so registration sees a built instance rather than null.
     */
    private static final IntFieldsMessage DEFAULT_INSTANCE = new IntFieldsMessage();
    private int bitField0;
    private int intField1;
    private int intField2;
    private ProtoMessageWithIntFields nestedField;
    static {
        GeneratedMessage.registerDefaultInstance(IntFieldsMessage.class, DEFAULT_INSTANCE);
    }
    @Override
    public final Object dynamicMethod(final GeneratedMessage message, final int methodToInvoke) {
        // methodToInvoke is one-based
        switch (methodToInvoke - 1) {
            // Code 2 (index 1) has no case and returns null.
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", "", ""});
            case 3:
                return new IntFieldsMessage();
            case 4:
                return new IntFieldsMessageBuilder(1);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static IntFieldsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
