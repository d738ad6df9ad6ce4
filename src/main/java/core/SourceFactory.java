/*
 * Callers obtain sources through create instead of constructing them directly.
 */
package core;

/** Makes a fresh source. */
public interface SourceFactory {
    Source create();
}
