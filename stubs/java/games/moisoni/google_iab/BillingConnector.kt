// Stand-in for the billing connector library (games.moisoni.google_iab), which no registry serves.
// It connects, but has no store behind it: every purchase is answered unpaid, as an error response to
// the listener, and onProductsPurchased is never called.
package games.moisoni.google_iab

import android.app.Activity
import android.content.Context
import games.moisoni.google_iab.enums.ErrorType
import games.moisoni.google_iab.models.BillingResponse

class BillingConnector(context: Context, base64Key: String) {
    private var listener: BillingEventListener? = null

    var isReady = false
        private set

    fun setNonConsumableIds(ids: List<String>): BillingConnector = this

    fun autoAcknowledge(): BillingConnector = this

    fun autoConsume(): BillingConnector = this

    fun enableLogging(): BillingConnector = this

    fun connect(): BillingConnector {
        isReady = true
        return this
    }

    fun setBillingEventListener(listener: BillingEventListener): BillingConnector {
        this.listener = listener
        return this
    }

    fun purchase(activity: Activity, skuId: String) {
        listener?.onBillingError(this, BillingResponse(ErrorType.PURCHASE_NOT_PAID))
    }
}
