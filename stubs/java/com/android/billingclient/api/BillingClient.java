/* Stand-in for Google Play Billing Library class com.android.billingclient.api.BillingClient (not served here): only the members this app calls. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * No Play Store here. Setup succeeds, a details query describes each product asked for (no price is
 * known: it shows as "-"), queries find no purchases, a purchase flow ends as cancelled by the user,
 * and acknowledge/consume answer ITEM_NOT_OWNED. Only a test's own call to {@link #setOwnedForTest}
 * makes a product owned: then it is listed, bought and acknowledged, and consuming it ends it.
 */
public class BillingClient {
    private static final Set<String> ownedForTest = new LinkedHashSet<String>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    BillingClient(Builder builder) {
        this.purchasesUpdatedListener = builder.listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        if (listener != null) {
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        }
    }

    public void endConnection() {
        ready = false;
    }

    /** For tests only: the products that count as owned from now on (none given: nothing is owned). */
    public static void setOwnedForTest(String... productIds) {
        synchronized (ownedForTest) {
            ownedForTest.clear();
            for (String id : productIds) {
                ownedForTest.add(id);
            }
        }
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), ownedPurchases(null));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), ownedPurchases(null));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<ProductDetails>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType(), product.getProductId(),
                    new ProductDetails.OneTimePurchaseOfferDetails("-", 0L, ""), null));
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    /** The user "cancels" (USER_CANCELED, no purchases), unless a test owns the product: then OK with it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.getProductDetailsParamsList().isEmpty() ? null
                : params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        List<Purchase> bought = ownedPurchases(productId);
        BillingResult answer = bought.isEmpty()
                ? result(BillingResponseCode.USER_CANCELED, "Billing is not available here.")
                : result(BillingResponseCode.OK, "");
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(answer, bought.isEmpty() ? null : bought);
        }
        return answer;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(acknowledgePurchase(params));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        ConsumeResult consumed = consumePurchase(params);
        listener.onConsumeResponse(consumed.getBillingResult(), consumed.getPurchaseToken());
    }

    /** Member form of the billing-ktx suspend extension acknowledgePurchase (see class acknowledgePurchase). */
    public BillingResult acknowledgePurchase(AcknowledgePurchaseParams params) {
        return ownedToken(params == null ? null : params.getPurchaseToken()) == null ? notOwned() : result(BillingResponseCode.OK, "");
    }

    /** Member form of the billing-ktx suspend extension consumePurchase (see class consumePurchase). */
    public ConsumeResult consumePurchase(ConsumeParams params) {
        String token = params == null ? null : params.getPurchaseToken();
        String productId = ownedToken(token);
        if (productId == null) {
            return new ConsumeResult(notOwned(), token);
        }
        synchronized (ownedForTest) {
            ownedForTest.remove(productId);
        }
        return new ConsumeResult(result(BillingResponseCode.OK, ""), token);
    }

    /** The test-owned purchases (of productId only, unless it is null). */
    private static List<Purchase> ownedPurchases(String productId) {
        List<Purchase> purchases = new ArrayList<Purchase>();
        synchronized (ownedForTest) {
            for (String id : ownedForTest) {
                if (productId == null || productId.equals(id)) {
                    try {
                        purchases.add(new Purchase("{\"orderId\":\"GPA.test-" + id + "\",\"productId\":\"" + id
                                + "\",\"purchaseToken\":\"token-" + id + "\",\"purchaseState\":0,\"acknowledged\":false}", ""));
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return purchases;
    }

    private static String ownedToken(String token) {
        synchronized (ownedForTest) {
            for (String id : ownedForTest) {
                if (("token-" + id).equals(token)) {
                    return id;
                }
            }
        }
        return null;
    }

    private static BillingResult notOwned() {
        return result(BillingResponseCode.ITEM_NOT_OWNED, "No purchases exist here.");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(this);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
