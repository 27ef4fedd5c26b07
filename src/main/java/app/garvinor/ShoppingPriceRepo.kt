package app.garvinor

/**
 * A class with no members or state.
 */
class ShoppingPriceRepo
