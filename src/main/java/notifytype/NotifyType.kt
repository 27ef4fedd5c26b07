package notifytype

/** The kinds of a member's notification message, as its Type names them (compared ignoring case). */
enum class NotifyType {
    EcouponList, Coupon, ECoupon, MyECoupon,
    TraceListPriceReduction,
    BrireDex, TradesOrderList, TradesOrderDetail, TradesOrderDetailV2, PartialPickupList, PartialPickupHistory, StoreCloseCancel,
    LocationRewardPoint,
    ShopAct, AllAct,
    CustomerService,
    InvoiceV2, Invoice,
    LoyaltyPoint,
}
