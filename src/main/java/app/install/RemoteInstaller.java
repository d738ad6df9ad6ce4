/*
 * Represents one discovered device as an install target and runs remote calls against it. a and c
 * each wrap an operation in a ServiceCallTask and submit it to this instance's own single-thread
 * executor, so calls on one installer run in the order they were submitted. The executor's
 * newTaskFor overrides make every submitted task a CallbackFuture. That is why submit's result can
 * be cast to f6.b_2.a_2 and can notify a listener when it completes. The device's k value is the
 * identity used by b, equals and hashCode.
 */
package app.install;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TApplicationException;

import w5.f_2;

public final class RemoteInstaller implements f6.b_2 {

	public static final int defaultCode;

	static  {
		defaultCode = 0;
	}

	public SingleThreadExecutor executor;
	public f_2 device;

	public RemoteInstaller(final f_2 device) {
		this.device = device;
		this.executor = new SingleThreadExecutor();
	}

	@Override
	public String b() {
		return device.k;
	}

	@Override
	public String getName() {
		return device.a;
	}

	@Override
	public f6.b_2.a_2 a() {
		return (f6.b_2.a_2) executor.submit(new ServiceCallTask(this, new InstalledVersionQuery(this),
				"Cannot get installed package version from remote install service"));
	}

	@Override
	public f6.b_2.a_2 c() {
		return (f6.b_2.a_2) executor.submit(new ServiceCallTask(this, new InstallAction(),
				"Cannot install product from remote install service"));
	}

	@Override
	public int hashCode() {
		// Hashes device.k so it agrees with equals, which compares b() values with any f6.b_2.
		// Installers built from different device objects with the same k are therefore equal.
		return device.k.hashCode();
	}

	@Override
	public boolean equals(final Object other) {
		if ((other instanceof f6.b_2)) {
			return this.b().equals(((f6.b_2) other).b());
		}
		return false;
	}

	@Override
	public String toString() {
		return device.a + " (" + device.k + ")";
	}

	public interface Operation<T> {
		T execute(h6.b_2 client) throws Exception;
	}

	/**
	 * Executor that runs its tasks one at a time on a single thread.
	 */
	public final class SingleThreadExecutor extends ThreadPoolExecutor {
		public SingleThreadExecutor() {
			// One thread and an unbounded queue: extra tasks wait instead of being rejected. The
			// thread ends after a second without tasks, so an unused executor can be finalized.
			super(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
			allowCoreThreadTimeOut(true);
		}

		@Override
		public <T> RunnableFuture<T> newTaskFor(final Callable<T> callable) {
			return new CallbackFuture<T>(callable);
		}

		@Override
		public <T> RunnableFuture<T> newTaskFor(final Runnable runnable, final T result) {
			return new CallbackFuture<T>(runnable, result);
		}

		@Override
		public <T> Future<T> submit(final Callable<T> callable) {
			return super.submit(callable);
		}

		@Override
		public void finalize() {
			// Runs when the executor is finalized; shutdown lets tasks already queued finish but
			// accepts no new ones.
			this.shutdown();
		}
	}

	/**
	 * FutureTask that notifies a listener once it has completed.
	 */
	public final class CallbackFuture<T> extends FutureTask<T> implements f6.b_2.a_2<T> {
		public f6.b_2.b_3<T> listener;

		public CallbackFuture(final Callable<T> callable) {
			super(callable);
		}

		public CallbackFuture(final Runnable runnable, final T result) {
			super(runnable, result);
		}

		@Override
		public synchronized void c(final f6.b_2.b_3<T> listener) {
			if (this.isDone()) {
				listener.a(this);
			} else {
				this.listener = listener;
			}
		}

		@Override
		public synchronized void done() {
			if (this.listener != null) {
				this.listener.a(this);
			}
		}
	}

	public static final class PackageVersionNotFoundException extends Exception {
		public PackageVersionNotFoundException(final TApplicationException e) {
			super("NotFoundInstalledPackageVersionException", e);
		}
	}

}
