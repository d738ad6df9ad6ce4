/*
 * Callable that opens a connection to the installer's device, hands the resulting h6.b_2 client to
 * an Operation, and returns the operation's result.
 */
package app.install;

import android.util.Log;

import com.amazon.whisperplay.service.install.InstallException;

import d6.h_2;
import d6.n_2;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable<Object> {
	public final RemoteInstaller installer;
	public final RemoteInstaller.Operation operation;
	public final String errorMessage;

	public ServiceCallTask(final RemoteInstaller installer, final RemoteInstaller.Operation operation,
						   final String errorMessage) {
		this.installer = installer;
		this.operation = operation;
		this.errorMessage = errorMessage;
	}

	@Override
	public Object call() throws Exception {
		final h_2 filter = new h_2(installer.device);
		final d6.a_2 connection = new d6.a_2<>(installer.device, n_2.t(filter), new h6.a_2.a_3());
		Log.d("g6.e", "callService.run() - connection="+connection);
		try {
			final h6.b_2 client = (h6.b_2) connection.b();
			Log.d("g6.e", "callService.run() - client="+client);
			return operation.execute(client);
		} catch (RemoteInstaller.PackageVersionNotFoundException e) {
			return "PACKAGE_NOT_INSTALLED";
		} catch (final InstallException e) {
			Log.e("g6.e", "InstallException: ", e);
			// Every other failure reaches the future's caller as an IOException carrying
			// errorMessage and the original cause.
			throw new IOException(errorMessage, e);
		} catch (final Exception e) {
			Log.e("g6.e", "Exception: ", e);
			throw new IOException(errorMessage, e);
		} finally {
			// Runs after success and after every failure, including the not-installed case.
			connection.a();
		}
	}


}
