// Stand-in for Google Play Billing: a purchase answers unpaid unless a test called answerPaidForTest(true).
package billing

import android.app.Activity

object BillingClient {
    @Volatile
    private var paid = false

    /** Answers on the activity's main thread whether [productId] was paid for. */
    fun launchPurchase(activity: Activity, productId: String, listener: (Boolean) -> Unit) {
        val answer = paid
        activity.runOnUiThread { listener(answer) }
    }

    /** For tests only; reset with false, as the answer outlives a test. */
    fun answerPaidForTest(paid: Boolean) {
        this.paid = paid
    }
}
