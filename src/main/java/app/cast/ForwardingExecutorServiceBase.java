package app.cast;

import java.util.concurrent.AbstractExecutorService;

/** Base of executor services that hand their tasks to another executor. */
public abstract class ForwardingExecutorServiceBase extends AbstractExecutorService {
}
