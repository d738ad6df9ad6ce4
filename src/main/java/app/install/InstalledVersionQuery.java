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
		String ret = null;
		try
		{
			// A null result is returned unchanged. Only an empty string maps to
			// PACKAGE_NOT_INSTALLED.
			ret = client.a(packageName);
		} 
		catch (TApplicationException e) {
			// 5: the remote call returned no result
			if (e.getType() == 5) {
				throw new RemoteInstaller.PackageVersionNotFoundException(e);
			} else {
				// Other application errors are wrapped, so callers see a TException.
				throw new TException("TApplicationException", e);
			}
		}
		if(ret != null && ret.equals("")) {
			ret = "PACKAGE_NOT_INSTALLED";
		}
		return ret;
	}
}
