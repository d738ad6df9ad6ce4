package app.cast;

import java.util.List;

/** A repeated field of a message. */
public interface RepeatedFieldList extends List {
}
