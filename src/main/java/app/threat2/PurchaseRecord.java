/*
 * Holds one store purchase read from a Gson JsonObject, together with a device ID. toJson rewrites
 * it as a new JsonObject that uses different key names and adds several fixed fields.
 */
package app.threat2;

import com.google.gson.JsonObject;

public class PurchaseRecord {
    private final String productId;
    private final String purchaseToken;
    private final String purchaseTime;
    private final String packageName;
    private final String deviceId;

    /**
     * Each of the four keys must be present, because Gson's get returns null for a missing key and
     * the chained call then throws NullPointerException.
     */
    public PurchaseRecord(JsonObject purchaseJson, String deviceId) {
        this.productId = purchaseJson.get("productId").getAsString();
        this.purchaseToken = purchaseJson.get("purchaseToken").getAsString();
        // purchaseTime is parsed as a long and stored as its decimal string, so a non-numeric
        // value fails here rather than in toJson.
        this.purchaseTime = String.valueOf(purchaseJson.get("purchaseTime").getAsLong());
        this.packageName = purchaseJson.get("packageName").getAsString();
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Builds a fresh object on each call. productId goes out as sku, and developerPayload, type,
     * storeID and apiVersion are always the same constants.
     */
    public JsonObject toJson() {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("deviceID", deviceId);
        purchase.addProperty("sku", productId);
        purchase.addProperty("purchaseTime", purchaseTime);
        purchase.addProperty("purchaseToken", purchaseToken);
        purchase.addProperty("developerPayload", "developerPayload");
        purchase.addProperty("type", "subs");
        purchase.addProperty("storeID", "GOOGLE_PLAY");
        purchase.addProperty("apiVersion", "3");
        purchase.addProperty("packageName", packageName);
        return purchase;
    }
}
