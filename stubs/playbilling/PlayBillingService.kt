// Stand-in for the Google Play billing service, which cannot run here. It knows the app's three
// products and their prices and answers every purchase request unpaid: a purchase is reported
// only when a test calls reportPurchase itself.
package playbilling

object PlayBillingService {
    class Product(val sku: String, val title: String, val price: String)

    fun interface Listener {
        fun onPurchasesUpdated(skus: List<String>)
    }

    val products = listOf(
        Product("mftcltvpro001nt", "Pro monthly", "$2.99"),
        Product("mftcltvpro002nt", "Pro yearly", "$19.99"),
        Product("mftcltcpro003", "Pro lifetime", "$39.99")
    )
    private var listener: Listener? = null
    private val owned = mutableListOf<String>()

    /** The last purchase flow asked for: the product, then the one it replaces if any. */
    var lastFlow: List<String> = emptyList()
        private set

    /** A new connection starts with an account that owns nothing. */
    fun connect(listener: Listener): List<Product> {
        this.listener = listener
        owned.clear()
        return products
    }

    /** The user never pays here, so nothing is bought and no update is sent. */
    fun launchBillingFlow(sku: String, oldSku: String?) {
        lastFlow = listOfNotNull(sku, oldSku)
    }

    fun queryPurchases(): List<String> = owned.toList()

    /** Called by a test only: the user paid for [sku]. */
    fun reportPurchase(sku: String) {
        owned += sku
        listener?.onPurchasesUpdated(listOf(sku))
    }
}
