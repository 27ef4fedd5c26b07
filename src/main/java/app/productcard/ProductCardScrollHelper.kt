package app.productcard

import android.graphics.Rect

/**
 * Where a list's open quantity control is: the card's list position and its rectangle on screen.
 * -1 and an empty Rect mean that none is open.
 */
class ProductCardScrollHelper {
    var visiblePosition: Int = -1
    var visibleRect: Rect = Rect()
}
