package app.cast;

/** A BaseFuture whose subclass is known to complete it only through BaseFuture. */
public abstract class TrustedBaseFuture extends BaseFuture {
}
