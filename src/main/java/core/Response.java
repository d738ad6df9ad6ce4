package core;

/** The response to a request. */
public interface Response {
}
