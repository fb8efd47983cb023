/*
 * Wraps a billing connector as one process-wide object. init creates and connects it once, for a
 * single non-consumable product id. It also registers a listener that stores fetched product
 * details and, for each purchased item, marks the user premium through PremiumHelper and passes
 * the product id to the registered callback. purchasePremium starts a purchase only after init has
 * run and the connector reports ready; until then the call is dropped silently.
 */
package com.valmetor.countdownapp.inapp

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.valmetor.countdownapp.premium.PremiumHelper
import games.moisoni.google_iab.BillingConnector
import games.moisoni.google_iab.BillingEventListener
import games.moisoni.google_iab.enums.SkuType
import games.moisoni.google_iab.models.BillingResponse
import games.moisoni.google_iab.models.PurchaseInfo
import games.moisoni.google_iab.models.SkuInfo

object InAppHelper {
    private const val logTag = "InAppHelper"
    /**
     * Null until init; its non-null value, together with mApplicationContext, is what
     * isInitialized checks.
     */
    private var mBillingConnector: BillingConnector? = null
    /**
     * Written only by onProductsFetched, so it stays null until the connector delivers product
     * details.
     */
    var skuDetailsList: List<SkuInfo>? = null
    internal var mApplicationContext: Context? = null

    /**
     * Only one callback is held; setCallback replaces any earlier one.
     */
    internal var purchaseCallback: OnInAppPurchaseComplete? = null

    fun init(applicationContext: Context) {
        // Repeat calls return early, so the first context passed is kept and no second connector
        // is created.
        if (isInitialized()) return

        mApplicationContext = applicationContext

        mBillingConnector = BillingConnector(
            applicationContext,
            "YOUR_PLAY_BILLING_LICENSE_KEY",
        )
        mBillingConnector
            ?.setNonConsumableIds(listOf("premium_one_time"))
            ?.autoAcknowledge()
            ?.autoConsume()
            ?.enableLogging()
            ?.connect()

        // The listener acts only on fetched products, completed purchases and billing errors; the
        // other events are left empty.
        mBillingConnector
            ?.setBillingEventListener(object : BillingEventListener {
                override fun onProductsFetched(skuDetails: MutableList<SkuInfo>) {
                    skuDetailsList = skuDetails
                }

                override fun onPurchasedProductsFetched(
                    skuType: SkuType,
                    purchases: MutableList<PurchaseInfo>,
                    isEmpty: Boolean
                ) {
                    //not used
                }

                override fun onProductsPurchased(purchases: MutableList<PurchaseInfo>) {
                    // The work runs per item, so a list of two purchases calls makeUserPremium
                    // twice and onPurchase twice, once with each sku.
                    purchases.forEach {
                        Log.d(logTag, "Purchase completed: ${it.sku}, packageName: ${it.packageName}")
                        mApplicationContext?.let { ctx -> PremiumHelper.makeUserPremium(ctx) }
                        purchaseCallback?.onPurchase(it.sku)
                    }
                }

                override fun onPurchaseAcknowledged(purchase: PurchaseInfo) {
                    //not used
                }

                override fun onPurchaseConsumed(purchase: PurchaseInfo) {
                    //not used
                }

                override fun onBillingError(billingConnector: BillingConnector, response: BillingResponse) {
                    Log.d(logTag, "Billing Error: ${response.errorType.name}")
                }
            })
    }

    private fun isInitialized() = mBillingConnector != null && mApplicationContext != null

    /**
     * A null connector makes the comparison with true false, so readiness needs both init and the
     * connector's own isReady flag.
     */
    private fun isReady() = isInitialized() && mBillingConnector?.isReady == true

    fun purchasePremium(activity: FragmentActivity) {
        // Before init, or while the connection is still being set up, the request is ignored and
        // the caller gets no feedback.
        if (!isReady()) return

        mBillingConnector?.purchase(activity, "premium_one_time")

    }

    fun setCallback(callback: OnInAppPurchaseComplete) {
        purchaseCallback = callback
    }

    interface OnInAppPurchaseComplete {
        fun onPurchase(productId: String)
    }
}
