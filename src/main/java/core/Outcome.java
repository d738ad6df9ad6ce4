package core;

/** The outcome that a future succeeds with. */
public interface Outcome {
}
