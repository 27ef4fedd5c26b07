package com.torlanix.web.webStrategy

import app.web.payment.PaymentAppStrategy

/** LINE Pay. */
class LinePayStrategy : PaymentAppStrategy()

/** JKO Pay. */
class JkoPayStrategy : PaymentAppStrategy()

/** PX Pay. */
class PxPayStrategy : PaymentAppStrategy()
