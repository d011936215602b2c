/*
 * Converts Play Billing library objects into app values: a subscription's display price text, a
 * Result.Failure with a string resource and diagnostic detail, and a PurchaseModel. Each method
 * rejects a null receiver through Intrinsics, reads only the object it is given and shares no
 * state with the others.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import app.di4.StringResources2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BillingMappers {

    /**
     * Returns null when the product has no subscription offers, when the offer list is empty, or
     * when the chosen offer has no pricing phase with a positive micros amount. Example: phases [0
     * micros trial, 4990000 micros monthly] return the monthly phase's formatted price.
     */
    public static final String extractFormattedPrice(ProductDetails $this$extractFormattedPrice) {
        Intrinsics.checkNotNullParameter($this$extractFormattedPrice, "<this>");
        List offersObj = $this$extractFormattedPrice.getSubscriptionOfferDetails();
        if (offersObj == null) {
            return null;
        }
        List offers = offersObj;
        Iterator it = offers.iterator();
        ProductDetails.SubscriptionOfferDetails best = null;
        // Prefer the only offer, or else the first one without an offer id (the base plan)
        while (true) {
            // done starts true and is cleared only when there are several offers and this one has
            // an offer id. A lone offer is therefore taken at once, and among several the first
            // with a null id wins.
            boolean done = true;
            if (!it.hasNext()) {
                break;
            }
            ProductDetails.SubscriptionOfferDetails chosen = (ProductDetails.SubscriptionOfferDetails) it.next();
            if (offers.size() != 1 && chosen.getOfferId() != null) {
                done = false;
            }
            if (done) {
                best = chosen;
                break;
            }
        }
        // This fallback runs when several offers all carry an id, so the first offer is used;
        // firstOrNull gives null only for an empty list, which returns null below.
        ProductDetails.SubscriptionOfferDetails offer = (best != null) ? best : (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers);
        if (offer == null) {
            return null;
        }

        Iterable pricingPhases = offer.getPricingPhases().getPricingPhaseList();
        Iterator pricingPhases$iterator = pricingPhases.iterator();
        Object bestPhase = null;
        // First phase that is not free
        while(pricingPhases$iterator.hasNext()){
            Object element = pricingPhases$iterator.next();
            // If every phase costs 0 micros, bestPhase stays null and the method returns null
            // instead of a zero price.
            long time = ((ProductDetails.PricingPhase) element).getPriceAmountMicros();
            if (time > 0L) {
                bestPhase = element;
                break;
            }
        }
        ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase) bestPhase;
        return (pricingPhase == null) ? null : pricingPhase.getFormattedPrice();
    }

    /**
     * Maps the response code to a message resource, while detail keeps the raw code and debug
     * message for diagnosis. Example: code 2 with debug message "timeout" yields the
     * check-internet string and reason "code=2, message=timeout".
     */
    public static final Result.Failure toFailureResult(BillingResult $this$toFailureResult) {
        Intrinsics.checkNotNullParameter($this$toFailureResult, "<this>");
        String detail =
                "code=" + $this$toFailureResult.getResponseCode() + ", message=" + $this$toFailureResult.getDebugMessage();
        int res ;
        boolean cancel = false;
        switch ($this$toFailureResult.getResponseCode()) {
            case 7:
                res = StringResources2.subscription_previously_purchased;
                break;
            case 3:
                res = StringResources2.subscription_play_store_check;
                break;

            case 2:
                res = StringResources2.subscription_check_internet;
                break;

            // Code 1 is the library's USER_CANCELED and is the only code that sets userCanceled.
            // It still shows the general error string, so callers must read the flag to tell a
            // dismissal from a failure.
            case 1:
                res = StringResources2.subscription_general_error;
                cancel = true;
                break;

            // Every unlisted code, including 0, falls back to the general error with userCanceled
            // false.
            default:
                res = StringResources2.subscription_general_error;
                break;
        }

        return cancel ? new Result.Failure(res,true, detail):
                        new Result.Failure(res, false, detail);
    }

    /**
     * Only the first product id is kept, and "" stands in when the purchase lists none. Token,
     * original JSON and signature are checked non-null and throw if the library returns null.
     */
    public static final PurchaseModel toPurchaseModel(Purchase $this$toPurchaseModel) {
        Intrinsics.checkNotNullParameter($this$toPurchaseModel, "<this>");
        String productId = CollectionsKt
                .firstOrNull($this$toPurchaseModel.getProducts());
        String productIdOrEmpty = productId == null ? "" : productId;
        String token = $this$toPurchaseModel.getPurchaseToken();
        Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
        String orig = $this$toPurchaseModel.getOriginalJson();
        Intrinsics.checkNotNullExpressionValue(orig, "getOriginalJson(...)");
        String sig = $this$toPurchaseModel.getSignature();
        Intrinsics.checkNotNullExpressionValue(sig, "getSignature(...)");
        int st = $this$toPurchaseModel.getPurchaseState();
        // State 1 becomes PURCHASED, 2 becomes PENDING, and any other value, including 0, becomes
        // UNSPECIFIED.
        PurchaseModel.PurchaseState state =
                st != 1 ?
                        st != 2 ? PurchaseModel.PurchaseState.UNSPECIFIED : PurchaseModel.PurchaseState.PENDING :
                        PurchaseModel.PurchaseState.PURCHASED;
        boolean ack = $this$toPurchaseModel.isAcknowledged();
        return new PurchaseModel(productIdOrEmpty, token, orig, sig, state, ack);

    }
}
