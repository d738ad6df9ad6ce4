/*
 * Holds no storage: EMPTY is shared, size is always 0, and AbstractList's add and set throw, so no
 * element is ever stored.
 */
package app.cast;

import java.util.AbstractList;

/** The empty, unmodifiable value of a repeated field. */
public final class RepeatedArrayList extends AbstractList implements RepeatedFieldList {
    public static final RepeatedArrayList EMPTY = new RepeatedArrayList();

    @Override
    public Object get(int index) {
        // Every index is out of range, e.g. get(0) fails with "Index: 0, Size: 0".
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
