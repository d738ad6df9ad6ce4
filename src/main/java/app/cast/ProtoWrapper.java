package app.cast;

public final class ProtoWrapper extends GeneratedMessageBuilder implements MessageMarker {
    public ProtoWrapper() {
        super(SessionMessage.getDefaultInstance());
    }

    // The argument selects which message type the builder starts from.
    public ProtoWrapper(int variant) {
        super(variant == 2 ? SecondVariantMessage.getDefaultInstance() : variant == 3 ? ThirdVariantMessage.getDefaultInstance() : DefaultVariantMessage.getDefaultInstance());
    }
}
