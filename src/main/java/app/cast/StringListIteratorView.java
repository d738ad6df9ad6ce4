/*
 * Read-only String list iterator over an UnmodifiableStringList's items, starting at a given
 * index. Navigation and index queries pass straight to the underlying iterator; every mutating
 * call throws UnsupportedOperationException.
 */
package app.cast;

import java.util.ListIterator;

public final class StringListIteratorView implements ListIterator<String> {
    public final ListIterator delegate;

    public StringListIteratorView(UnmodifiableStringList list, int index) {
        // The view shares the list's items, positioned at index, rather than copying them.
        this.delegate = list.items.listIterator(index);
    }

    @Override
    public final void add(String element) {
        // add, remove and set all throw, so nothing changes the list through this view.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public final String next() {
        // The raw element is cast; a non-String element throws ClassCastException here.
        return (String) delegate.next();
    }

    @Override
    public final int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public final String previous() {
        // Cast as in next, for backward movement.
        return (String) delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(String element) {
        throw new UnsupportedOperationException();
    }
}
