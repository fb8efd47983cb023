// Stand-in for the billing connector library's models (see BillingConnector.kt).
package games.moisoni.google_iab.models

import games.moisoni.google_iab.enums.ErrorType

class BillingResponse(val errorType: ErrorType)

class PurchaseInfo(val sku: String, val packageName: String)

class SkuInfo
