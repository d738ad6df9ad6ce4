package rf;

import org.apache.thrift.TProcessor;

/** Stand-in for the WhisperLink SDK's repackaged Thrift TProcessor (not served): libthrift's TProcessor. */
public interface e_2 extends TProcessor {
}
