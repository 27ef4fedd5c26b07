package com.torlanix.data.model.php;

import com.google.gson.Gson;
import java.util.ArrayList;

/** Shop coupons of the PHP coupon API, as a feed. */
public class PhpCouponList {
    public ArrayList<PhpCouponItem> feed = new ArrayList<>();

    public PhpCouponList() {
    }

    /** The feed of the JSON text that the coupon list page holds ({"feed": [...]}). */
    public PhpCouponList(String json) {
        PhpCouponList list = new Gson().fromJson(json, PhpCouponList.class);
        if (list != null && list.feed != null) {
            feed = list.feed;
        }
    }
}
