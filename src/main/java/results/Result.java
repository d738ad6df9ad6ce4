/*
 * Holder of one completed value, typed only as Object.
 */
package results;

/** A completed result. */
public interface Result {
    Object getValue();
}
