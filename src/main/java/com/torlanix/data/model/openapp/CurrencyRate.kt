package com.torlanix.data.model.openapp

/** One exchange rate: the currency's code, its name and the rate from the shop's currency. */
data class CurrencyRate(val currency: String, val name: String? = null, val rate: Double = 1.0)
