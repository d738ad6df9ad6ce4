/*
 * Operation that asks the remote client for the installed version of a fixed package and maps the
 * not-installed outcomes to "PACKAGE_NOT_INSTALLED".
 */
package app.install;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public final class InstalledVersionQuery implements RemoteInstaller.Operation<String> {
	
	public final String packageName;
	
	public InstalledVersionQuery(final RemoteInstaller remoteInstaller) {
		packageName = "com.example.receiver.firetv.ios";
	}
	
	@Override
	public String execute(final h6.b_2 client) throws Exception {
		String version = null;
		try
		{
			version = client.a(packageName);
		} 
		catch (TApplicationException e) {
			// MISSING_RESULT becomes PackageVersionNotFoundException, which ServiceCallTask turns
			// into "PACKAGE_NOT_INSTALLED".
			if (e.getType() == TApplicationException.MISSING_RESULT) {
				throw new RemoteInstaller.PackageVersionNotFoundException(e);
			} else {
				throw new TException("TApplicationException", e);
			}
		}
		// An empty reply also means not installed; null is returned unchanged.
		if(version != null && version.equals("")) {
			version = "PACKAGE_NOT_INSTALLED";
		}
		return version;
	}
}
