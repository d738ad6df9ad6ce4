package app.cast;

public abstract class AbstractMessage extends ProtoMessage implements MessageMarker {
    public FieldState state;

    public AbstractMessage() {
        int count = FieldState.count;
        throw null;
    }
}
