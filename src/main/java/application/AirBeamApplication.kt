package application

import android.app.Application
import android.preference.PreferenceManager
import android.util.Log

import preferences.PreferencesHolder
import com.fentalin.app.purchase.BillingRepository
import com.fentalin.app.purchase.billing.BillingDataSource

/**
 * Android Application class. Sets up the shared preferences when created.
 */
open class AirBeamApplication : Application(), AppContainerProvider {
    // region Properties
    open val tag: String = "app.FentaLinApplication"
    // endregion
    // region DI

    override lateinit var appContainer: AppContainer

    /**
     * Holds the billing module built on top of the given BillingDataSource.
     */
    inner class AppContainer(billingDataSource: BillingDataSource) {
        /**
         * Each AppContainer builds its own BillingRepository from the data source passed in.
         */
        val billing: BillingRepository = BillingRepository(billingDataSource)
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(tag, "onCreate")
        // Runs after super.onCreate(). Code that reads PreferencesHolder.preferences must run
        // after this assignment.
        PreferencesHolder.preferences = PreferenceManager.getDefaultSharedPreferences(this)
        appContainer = AppContainer(BillingDataSource())
    }
    // endregion
}
