package core;

/** A request. */
public interface Request {
}
