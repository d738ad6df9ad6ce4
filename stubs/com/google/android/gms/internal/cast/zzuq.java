package com.google.android.gms.internal.cast;

/** Stand-in for the Google Cast SDK's internal exception (not served) thrown when a built message is not initialized. */
public class zzuq extends RuntimeException {
    public zzuq() {
        super("Message was not initialized");
    }
}
