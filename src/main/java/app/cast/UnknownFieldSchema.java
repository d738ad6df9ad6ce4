package app.cast;

import java.util.Arrays;

public final class UnknownFieldSchema extends SchemaBase {
    @Override
    public final int getSerializedSize(Object data) {
        UnknownFieldSetLite fields = (UnknownFieldSetLite) data;
        int size = fields.memoizedSerializedSize;
        // -1 marks a size that has not been computed yet
        if (size == -1) {
            size = 0;
            fields.memoizedSerializedSize = 0;
        }
        return size;
    }

    @Override
    public final int getSerializedSizeAsMessageSet(Object data) {
        UnknownFieldSetLite fields = (UnknownFieldSetLite) data;
        int size = fields.memoizedSerializedSize;
        // -1 marks a size that has not been computed yet
        if (size == -1) {
            size = 0;
            fields.memoizedSerializedSize = 0;
        }
        return size;
    }

    @Override
    public final UnknownFieldSetLite getUnknownFields(Object message) {
        return ((GeneratedMessage) message).unknownFields;
    }

    @Override
    public final void makeImmutable(Object message) {
        ((GeneratedMessage) message).unknownFields.mutable = false;
    }

    @Override
    public final Object merge(Object destFields, Object srcFields) {
        UnknownFieldSetLite unknownFieldSetLite = UnknownFieldSetLite.EMPTY;
        if (unknownFieldSetLite.equals(srcFields)) {
            return destFields;
        }
        UnknownFieldSetLite destination = (UnknownFieldSetLite) destFields;
        UnknownFieldSetLite source = (UnknownFieldSetLite) srcFields;
        if (unknownFieldSetLite.equals(destination)) {
            int[] tags = Arrays.copyOf(destination.tags, 0);
            System.arraycopy(source.tags, 0, tags, 0, 0);
            Object[] objects = Arrays.copyOf(destination.objects, 0);
            System.arraycopy(source.objects, 0, objects, 0, 0);
            return new UnknownFieldSetLite(tags, objects, true);
        }
        if (!source.equals(unknownFieldSetLite)) {
            if (!destination.mutable) {
                throw new UnsupportedOperationException();
            }
            System.arraycopy(source.tags, 0, destination.tags, 0, 0);
            System.arraycopy(source.objects, 0, destination.objects, 0, 0);
        }
        return destination;
    }

    @Override
    public final void setUnknownFields(Object message, Object unknownFields) {
        ((GeneratedMessage) message).unknownFields = (UnknownFieldSetLite) unknownFields;
    }

    @Override
    public final void discardBuilder() {
    }
}
