package app.cast;

import java.util.concurrent.Future;

/** The future of a scheduled task, as the scheduled handle forwards to it. */
public interface TaskFuture extends Future {
}
