/*
 * Stand-in for the Emarsys SDK's Predict (analytics, not served): its tracking calls send nothing.
 */
package com.emarsys.predict;

import com.emarsys.predict.api.model.PredictCartItem;

import java.util.List;

public class Predict {
    public void trackCart(List<PredictCartItem> items) {
    }

    public void trackPurchase(String orderId, List<PredictCartItem> items) {
    }

    public void trackItemView(String itemId) {
    }

    public void trackCategoryView(String categoryPath) {
    }
}
