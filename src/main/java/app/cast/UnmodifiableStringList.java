/*
 * Reads go straight to items, so the view reflects later changes to that list. AbstractList's add,
 * set and remove throw, and iteration goes through StringListIteratorView.
 */
package app.cast;

import java.util.AbstractList;
import java.util.List;
import java.util.ListIterator;

/** A read-only view of a list of strings. */
public final class UnmodifiableStringList extends AbstractList<String> {
    public final List items;

    public UnmodifiableStringList(List items) {
        this.items = items;
    }

    @Override
    public String get(int index) {
        // An element that is not a String fails here with ClassCastException.
        return (String) items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public ListIterator<String> listIterator(int index) {
        return new StringListIteratorView(this, index);
    }
}
