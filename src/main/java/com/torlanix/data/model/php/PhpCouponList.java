package com.torlanix.data.model.php;

import java.util.ArrayList;

/** Shop coupons of the PHP coupon API, as a feed. */
public class PhpCouponList {
    public ArrayList<PhpCouponItem> feed = new ArrayList<>();
}
