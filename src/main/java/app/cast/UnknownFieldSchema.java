/*
 * Schema over the unknown-field stores attached to ProtoMessage instances. Size queries return the
 * memoized size, turning an uncomputed -1 into a cached 0. merge appends the source's tags and
 * objects after the destination's, making a fresh store when the destination equals EMPTY, and
 * makeImmutable clears the flag that merge checks before appending in place.
 */
package app.cast;

import java.util.Arrays;

public final class UnknownFieldSchema extends SchemaBase {
    @Override
    public final int getSerializedSize(Object data) {
        UnknownFieldStore fields = (UnknownFieldStore) data;
        // Size is never computed from the tags: -1 becomes 0 and is cached, any other cached value
        // is returned as is.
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
        UnknownFieldStore fields = (UnknownFieldStore) data;
        int size = fields.memoizedSerializedSize;
        // -1 marks a size that has not been computed yet
        if (size == -1) {
            size = 0;
            fields.memoizedSerializedSize = 0;
        }
        return size;
    }

    @Override
    public final UnknownFieldStore getUnknownFields(Object message) {
        return ((ProtoMessage) message).unknownFields;
    }

    /**
     * Once mutable is false, merging a non-empty source into this store throws.
     */
    @Override
    public final void makeImmutable(Object message) {
        ((ProtoMessage) message).unknownFields.mutable = false;
    }

    @Override
    public final Object merge(Object destFields, Object srcFields) {
        UnknownFieldStore empty = UnknownFieldStore.EMPTY;
        // An empty source returns the destination unchanged, even if it is immutable.
        if (empty.equals(srcFields)) {
            return destFields;
        }
        UnknownFieldStore destination = (UnknownFieldStore) destFields;
        UnknownFieldStore source = (UnknownFieldStore) srcFields;
        // The shared EMPTY is never modified; a new mutable store is built instead. Example:
        // destination count 0, source count 3 gives arrays of length 3 holding the source's
        // entries.
        if (empty.equals(destination)) {
            int[] tags = Arrays.copyOf(destination.tags, destination.count + source.count);
            System.arraycopy(source.tags, 0, tags, destination.count, source.count);
            Object[] objects = Arrays.copyOf(destination.objects, destination.count + source.count);
            System.arraycopy(source.objects, 0, objects, destination.count, source.count);
            return new UnknownFieldStore(tags, objects, true);
        }
        if (!source.equals(empty)) {
            // Appending in place needs a mutable destination; otherwise this throws before
            // anything changes.
            if (!destination.mutable) {
                throw new UnsupportedOperationException();
            }
            // Example: destination count 2 and source count 3 give 5, with source entries at
            // positions 2 to 4 of both arrays.
            int count = destination.count + source.count;
            destination.tags = Arrays.copyOf(destination.tags, count);
            System.arraycopy(source.tags, 0, destination.tags, destination.count, source.count);
            destination.objects = Arrays.copyOf(destination.objects, count);
            System.arraycopy(source.objects, 0, destination.objects, destination.count, source.count);
            // count is updated only after both arrays are grown and filled.
            destination.count = count;
        }
        return destination;
    }

    /**
     * Replaces the message's whole store rather than merging into it.
     */
    @Override
    public final void setUnknownFields(Object message, Object unknownFields) {
        ((ProtoMessage) message).unknownFields = (UnknownFieldStore) unknownFields;
    }

    /**
     * Does nothing.
     */
    @Override
    public final void discardBuilder() {
    }
}
