package app.cast;

public final class MessageLayoutFactory implements ServiceRegistry {
    public static final MessageLayoutFactory INSTANCE = new MessageLayoutFactory();

    @Override
    public final MessageLayout getService(Class cls) {
        if (!ProtoMessage.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
        }
        try {
            return (MessageLayout) ProtoMessage.defaultInstanceOf(cls.asSubclass(ProtoMessage.class)).dynamicMethod(null, 3);
        } catch (Exception e10) {
            throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e10);
        }
    }

    @Override
    public final boolean hasService(Class cls) {
        return ProtoMessage.class.isAssignableFrom(cls);
    }
}
