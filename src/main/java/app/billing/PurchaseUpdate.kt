package app.billing

/** What Google Play reports after a purchase flow: the purchases, or why there are none. */
sealed class PurchaseUpdate {
    data class Purchases(val purchases: List<PurchaseModel>) : PurchaseUpdate()
    data class Error(val failure: Result.Failure) : PurchaseUpdate()
}
