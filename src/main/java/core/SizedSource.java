/*
 * Holds the data source, its size and the upstream source in final public fields; it reads nothing
 * itself.
 */
package core;

/** A source of known size, read from data and then from upstream. */
public final class SizedSource implements Source {
    public final Source data;
    public final int size;
    public final Source upstream;

    public SizedSource(Source data, int size, Source upstream) {
        this.data = data;
        this.size = size;
        this.upstream = upstream;
    }
}
