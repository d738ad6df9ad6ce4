package app.cast;

/** Marks the generated messages and their builders. */
public interface MessageMarker {
}
