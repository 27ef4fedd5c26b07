package com.torlanix.data.model.shopintroduction

/**
 * The kinds of customer-service contact a shop lists.
 */
enum class CustomServiceType {
    LINE,
    PHONE,
    WHATSAPP,
    OTHER,
}
