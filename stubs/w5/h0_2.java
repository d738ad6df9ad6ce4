package w5;

import java.util.List;

import org.apache.thrift.TException;

/** Stand-in for the WhisperLink SDK's Registrar interface (not served). */
public interface h0_2 {
    void x(x5.b_2 callback) throws TException;

    List<String> c() throws TException;

    void S(c_2 filter, List<String> explorers, boolean wait) throws TException;

    List<f_2> y(d6.i_2 filter);
}
