/*
 * A single mutable public flag, false until something sets it.
 */
package core;

/** A session; handled once its work is done. */
public class Session {
    public boolean handled;
}
