/*
 * Serializable abstract holder whose subclasses supply a single value through getValue.
 */
package app.cast;

import java.io.Serializable;

public abstract class ValueHolder implements Serializable {
    public abstract Object getValue();
}
