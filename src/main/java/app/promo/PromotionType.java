/*
 * Four promotion kinds, including combined and none; ordinals follow declaration order.
 */
package app.promo;

public enum PromotionType {
    Promotion,
    FreeGift,
    PromotionAndFreeGift,
    None,
}
