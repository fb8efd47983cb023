// Stand-in for the billing connector library (games.moisoni.google_iab), which no registry serves.
// It connects, but has no store behind it: every purchase is answered unpaid, as an error response to
// the listener, and onProductsPurchased is never called.
package games.moisoni.google_iab

import android.app.Activity
import android.content.Context
import android.util.Log
import games.moisoni.google_iab.enums.ErrorType
import games.moisoni.google_iab.models.BillingResponse

class BillingConnector(private val context: Context, private val base64Key: String) {
    private var nonConsumableIds: List<String> = emptyList()
    private var listener: BillingEventListener? = null
    private var logging = false

    var isReady = false
        private set

    fun setNonConsumableIds(ids: List<String>): BillingConnector {
        nonConsumableIds = ids
        return this
    }

    fun autoAcknowledge(): BillingConnector = this

    fun autoConsume(): BillingConnector = this

    fun enableLogging(): BillingConnector {
        logging = true
        return this
    }

    fun connect(): BillingConnector {
        isReady = true
        return this
    }

    fun setBillingEventListener(listener: BillingEventListener): BillingConnector {
        this.listener = listener
        return this
    }

    fun purchase(activity: Activity, skuId: String) {
        if (logging) Log.d("BillingConnector", "purchase $skuId: no store, answered unpaid")
        val errorType = if (skuId in nonConsumableIds) ErrorType.PURCHASE_NOT_PAID else ErrorType.ITEM_NOT_FOUND
        listener?.onBillingError(this, BillingResponse(errorType, "$skuId was not paid", -1))
    }
}
