package d6;

/** Stand-in for the WhisperLink SDK's ThreadUtils (not served): runs a task on a worker thread. */
public final class m_2 {
    private m_2() {
    }

    public static void c(String tag, Runnable task) {
        new Thread(task, tag).start();
    }
}
