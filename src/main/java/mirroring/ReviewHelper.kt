/*
 * Requests Play's in-app review flow and launches it when the request succeeds.
 */
package mirroring

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory

/** The Play in-app review prompt. */
object ReviewHelper {
    fun showReviewDialog(activity: Activity?, context: Context?) {
        if (activity == null || context == null) return
        val manager = ReviewManagerFactory.create(context)
        // The completion listener runs later, and a failed request ends silently without launching
        // anything.
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
        }
    }
}
