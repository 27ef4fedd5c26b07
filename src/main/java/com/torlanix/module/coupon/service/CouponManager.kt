package com.torlanix.module.coupon.service

/** The coupon module's shared state, handed to its repositories and presenters. */
class CouponManager
