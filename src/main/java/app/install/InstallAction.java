/*
 * Operation, run by ServiceCallTask, that passes the fixed productId to the client's b method and
 * yields no result.
 */
package app.install;

public final class InstallAction implements RemoteInstaller.Operation<Void> {

	public final String productId;
	
	public InstallAction() {
		productId = "YOUR_PRODUCT_ID";
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public Void execute(final h6.b_2 client) throws Exception {
		client.b(productId);
		return null;
	}
}
