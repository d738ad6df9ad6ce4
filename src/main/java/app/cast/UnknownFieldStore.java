/*
 * Holds unknown fields as parallel tag and value arrays, of which only the first count entries are
 * in use. A shared empty, non-mutable instance stands for no fields.
 */
package app.cast;

import java.util.Arrays;

public final class UnknownFieldStore {
    public static final UnknownFieldStore EMPTY = new UnknownFieldStore(new int[0], new Object[0], false);
    public int memoizedSerializedSize = -1;
    public int count;
    public int[] tags;
    public Object[] objects;
    public boolean mutable;

    public UnknownFieldStore() {
        this(new int[8], new Object[8], true);
        // The delegated constructor sets count to the array length, 8, so it is reset to 0 to
        // leave all eight slots free.
        this.count = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UnknownFieldStore)) {
            return false;
        }
        UnknownFieldStore other = (UnknownFieldStore) obj;
        // Only the first count entries are compared, and deepEquals compares array values by their
        // content.
        return count == other.count && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(other.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(objects, count), Arrays.copyOf(other.objects, count));
    }

    public UnknownFieldStore(int[] tags, Object[] objects, boolean mutable) {
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
        this.count = tags.length;
    }

    @Override
    public final int hashCode() {
        // Every store returns the same hash, which keeps hashCode consistent with equals.
        return 506991;
    }
}
