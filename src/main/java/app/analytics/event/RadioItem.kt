package app.analytics.event

/** One cart line of a checkout event (the web cart's salePageList): the same fields as an add-to-cart item. */
internal typealias RadioItem = AddToCartEvent
