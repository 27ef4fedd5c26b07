/*
 * Binds one Brand to a callback so it can run without arguments.
 */
package app.salepage.ui

import brand.Brand

class BrandClickAction(val function: (Brand) -> Unit, val brand: Brand) : () -> Unit {
    override fun invoke() {
        function(brand)
    }
}
