/*
 * The callback gets the request together with its response, so the two can be matched.
 */
package core;

/** Told a request's response. */
public interface ResponseListener {
    void onResponse(Request request, Response response);
}
