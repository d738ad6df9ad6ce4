package core;

/** A source of bytes. */
public interface Source {
}
