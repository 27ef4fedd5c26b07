/*
 * Stand-in for the Emarsys SDK (analytics, not served): one cart line it tracks.
 */
package com.emarsys.predict.api.model;

public class PredictCartItem {
    private final String itemId;
    private final double price;
    private final double quantity;

    public PredictCartItem(String itemId, double price, double quantity) {
        this.itemId = itemId;
        this.price = price;
        this.quantity = quantity;
    }

    public String getItemId() { return itemId; }
    public double getPrice() { return price; }
    public double getQuantity() { return quantity; }

    @Override
    public String toString() { return itemId + " x " + quantity + " = " + price; }
}
