package com.torlanix.data.model.php;

/** Answer to using a shop coupon: "success" or "fail", with the reason. */
public class PhpCouponUseStatus {
    public String status;
    public String message;
}
