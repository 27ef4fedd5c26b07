package element

import app.numeric.ProductCardEntity
import elements.ProductElement
import talrebex.ItemSelectListener

/** Products shown together with this one, and who is told when one is picked. */
data class StaffBoardRelatedWorksElement(val works: List<ProductCardEntity>, val selectListener: ItemSelectListener?) : ProductElement
