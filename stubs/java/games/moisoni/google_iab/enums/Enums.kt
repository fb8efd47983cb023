// Stand-in for the billing connector library's enums and models (see BillingConnector.kt).
@file:JvmName("Enums")

package games.moisoni.google_iab.enums

enum class SkuType

enum class ErrorType { PURCHASE_NOT_PAID }
