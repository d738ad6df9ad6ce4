package x5;

/**
 * Stand-in for the WhisperLink SDK's DefaultCallback (not served): a callback service. Z() is what is
 * registered with the registrar, which then calls the callback interface that z() gives.
 */
public abstract class b_2 implements h_2 {
    public abstract rf.e_2 s();

    public abstract Object z();

    public b_2 Z() {
        return this;
    }
}
