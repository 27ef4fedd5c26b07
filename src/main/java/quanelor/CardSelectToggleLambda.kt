/*
 * Click handler that flips the selected flag of every list item whose membershipCardCode matches
 * the clicked one, then refreshes the last matching row.
 */
package quanelor

internal class CardSelectToggleLambda(private val adapter: ForgottenCardAdapter) : (ForgottenCardItem) -> Unit {

    override fun invoke(cardItem: ForgottenCardItem) {
        var changePosition = -1
        adapter.items.forEachIndexed { index, item ->
            if (item.membershipCardCode == cardItem.membershipCardCode) {
                item.selected = !item.selected
                changePosition = index
            }
        }
        if (changePosition != -1) adapter.notifyItemChanged(changePosition)
    }
}
