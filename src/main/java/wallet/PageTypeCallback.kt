/*
 * A single-method interface, so a lambda can receive the selected PageType.
 */
package wallet

fun interface PageTypeCallback {
    fun onPageSelected(pageType: PageType)
}
