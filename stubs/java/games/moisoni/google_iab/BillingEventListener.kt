// Stand-in for the billing connector library's listener (see BillingConnector.kt).
package games.moisoni.google_iab

import games.moisoni.google_iab.enums.SkuType
import games.moisoni.google_iab.models.BillingResponse
import games.moisoni.google_iab.models.PurchaseInfo
import games.moisoni.google_iab.models.SkuInfo

interface BillingEventListener {
    fun onProductsFetched(skuDetails: MutableList<SkuInfo>)
    fun onPurchasedProductsFetched(skuType: SkuType, purchases: MutableList<PurchaseInfo>, isEmpty: Boolean)
    fun onProductsPurchased(purchases: MutableList<PurchaseInfo>)
    fun onPurchaseAcknowledged(purchase: PurchaseInfo)
    fun onPurchaseConsumed(purchase: PurchaseInfo)
    fun onBillingError(billingConnector: BillingConnector, response: BillingResponse)
}
