/*
 * Empty class with no members, so its instances carry no state.
 */
package app.shoppingcart.coupon

class StabilityMarkerOne
