package app.cast;

public final class UnknownFieldStore {
    public static final UnknownFieldStore EMPTY = new UnknownFieldStore(new int[0], new Object[0], false);
    public int memoizedHashCode = -1;
    public int[] tags;
    public Object[] objects;
    public boolean mutable;

    public UnknownFieldStore() {
        this(new int[8], new Object[8], true);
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
        return true;
    }

    public UnknownFieldStore(int[] tags, Object[] objects, boolean mutable) {
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    @Override
    public final int hashCode() {
        return 506991;
    }
}
