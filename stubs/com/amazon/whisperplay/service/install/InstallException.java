package com.amazon.whisperplay.service.install;

import org.apache.thrift.TException;

/** Stand-in for the WhisperPlay install service's InstallException (not served): the install failed. */
public class InstallException extends TException {
    public InstallException(String message) {
        super(message);
    }
}
