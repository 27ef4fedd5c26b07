package com.torlanix.data.model.php;

/** A shop coupon of the PHP coupon API, field names as the server sends them. */
public class PhpCouponItem {
    public Content content;
    public Shop shop;
    public String start_date;
    public String end_date;
    /** The same dates in epoch milliseconds. */
    public long start_date_timestamp;
    public long end_date_timestamp;
    public Coupon coupon;

    /** The coupon itself: kind, name, limits and the member's use of it. */
    public static class Coupon {
        public String kind;
        public String type;
        public String name;
        public int count_limit;
        public int usage_limit;
        public boolean isEnabled;
        public String use_end_date;
        public boolean user_usage_status;
        public boolean user_take_status;
    }

    /** What the coupon shows: its picture's id. */
    public static class Content {
        public String uuid;
    }

    /** The shop that gives the coupon. */
    public static class Shop {
        public String title;
    }
}
