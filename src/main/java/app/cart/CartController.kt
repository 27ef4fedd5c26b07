package app.cart

/** The screen that drives an [AddToCartState] (its SKU panel), held by the state as its stateHolder. */
interface CartController
