// Stand-in for the billing connector library's models (see BillingConnector.kt).
package games.moisoni.google_iab.models

import games.moisoni.google_iab.enums.ErrorType
import games.moisoni.google_iab.enums.SkuType

class BillingResponse(val errorType: ErrorType, val debugMessage: String, val responseCode: Int)

class PurchaseInfo(val sku: String, val packageName: String)

class SkuInfo(val sku: String, val skuType: SkuType)
