package com.torlanix.data.model.shopintroduction

/**
 * One customer-service contact of the shop: its kind, name, link (LINE, phone, WhatsApp or web
 * address), service hours and a note.
 */
data class CustomerService(
    val type: CustomServiceType? = null,
    val name: String? = null,
    val link: String? = null,
    val displayTime: String? = null,
    val note: String? = null,
)
