package app.billing

/** A Google Play purchase as the app reads it (BillingMappers.toPurchaseModel). */
data class PurchaseModel(
    val productId: String,
    val purchaseToken: String,
    val originalJson: String,
    val signature: String,
    val purchaseState: PurchaseState,
    val isAcknowledged: Boolean,
) {
    enum class PurchaseState { PURCHASED, PENDING, UNSPECIFIED }
}
