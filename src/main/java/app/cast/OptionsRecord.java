/*
 * Holds one message-typed field, options, and answers the runtime's dynamicMethod codes with its
 * layout, fresh instances, an OptionsMessage builder and the shared default instance. The default
 * instance is registered, and so marked immutable, when the class is initialised. A fresh instance
 * has options null until setOptions runs.
 */
package app.cast;

/** The message that OptionsMessage builds: one options field. */
public final class OptionsRecord extends ProtoMessage implements MessageMarker {
    private static final OptionsRecord DEFAULT_INSTANCE = new OptionsRecord();
    private OptionsEntry options;

    static {
        ProtoMessage.registerDefaultInstance(OptionsRecord.class, DEFAULT_INSTANCE);
    }

    public final OptionsEntry getOptions() {
        return options;
    }

    public static void setOptions(OptionsRecord message, OptionsEntry value) {
        // Rejects a null value with NullPointerException before the field changes.
        value.getClass();
        message.options = value;
    }

    // 1: initialization state, 3: layout info, 4: new instance, 5: new builder, 6: default instance
    @Override
    public final Object dynamicMethod(ProtoMessage message, int method) {
        switch (method) {
            case 1:
                // Returns the same answer whatever the message holds.
                return (byte) 1;
            case 3:
                return new RawMessageLayout(DEFAULT_INSTANCE, "", new Object[] {"options"});
            case 4:
                return new OptionsRecord();
            case 5:
                return new OptionsMessage();
            case 6:
                return DEFAULT_INSTANCE;
            // Every other code, including 2, returns null.
            default:
                return null;
        }
    }

    public static OptionsRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
