/*
 * Turns a list and a mapping function into an index-to-result function; an out-of-range index
 * throws.
 */
package app.wallet.ui

class IndexedItemSelector<T,R>(val function:(T)->R, val list: List<T>): (Int)->R {
    override fun invoke(index: Int): R {
      return   function.invoke(list[index])
    }
}
