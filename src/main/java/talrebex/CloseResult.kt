package talrebex

import app.numeric.ProductCardEntity
import model.StaffInfo

/** A staff board's page data as its observer shows it: the staff (null: no such board), related works, products. */
data class CloseResult(
    val staff: StaffInfo?,
    val relatedWorks: List<model.StaffBoardWork>,
    val products: List<ProductCardEntity>,
)
