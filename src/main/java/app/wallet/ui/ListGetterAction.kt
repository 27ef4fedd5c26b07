/*
 * Indexes the list with the number's Int value; an out-of-range index throws.
 */
package app.wallet.ui

class ListGetterAction(
private val items: List<Any?>
) : Function1<Number, Any?> {

  public override operator fun invoke(number: Number): Any? {
    this.items.get(number.toInt())

    return null
  }
}
