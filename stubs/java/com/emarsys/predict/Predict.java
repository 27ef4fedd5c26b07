/*
 * Stand-in for the Emarsys SDK's Predict (analytics, not served): it sends nothing and keeps what it
 * is given, newest last, in tracked ("cart [items]", "purchase ORDER [items]", "item ID", "category PATH").
 */
package com.emarsys.predict;

import com.emarsys.predict.api.model.PredictCartItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Predict {
    public final List<String> tracked = new CopyOnWriteArrayList<>();

    public void trackCart(List<PredictCartItem> items) {
        tracked.add("cart " + items);
    }

    public void trackPurchase(String orderId, List<PredictCartItem> items) {
        tracked.add("purchase " + orderId + " " + items);
    }

    public void trackItemView(String itemId) {
        tracked.add("item " + itemId);
    }

    public void trackCategoryView(String categoryPath) {
        tracked.add("category " + categoryPath);
    }
}
