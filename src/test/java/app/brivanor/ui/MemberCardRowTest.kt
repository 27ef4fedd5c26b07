/*
 * Binds one member-card row through BrivaNorAdapter directly, with no activity or list. The card
 * has an empty barcode value and is not selected. The test checks that the card view shows no
 * indicator and takes no clicks.
 */
package app.brivanor.ui

import android.view.View
import android.widget.FrameLayout
import app.brivanor.MemberCardData
import com.torlanix.brivanor.v3.BrivaNorAdapter
import com.torlanix.data.model.brivanor.VipShopMemberCard
import com.torlanix.ui.MemberCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The member card row opens the card only when it has something to show. */
@RunWith(RobolectricTestRunner::class)
class MemberCardRowTest {
    @Test
    fun cardWithoutBarcodeOrSelectionCannotBeOpened() {
        val adapter = BrivaNorAdapter().apply { items = listOf(MemberCardData(memberCard = VipShopMemberCard(barcodeValue = ""), isCardSelected = false)) }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        // Binding applies the card data, so the indicator and clickability are read only after
        // this call.
        adapter.onBindViewHolder(holder, 0)

        val card = holder.itemView.findViewById<MemberCardView>(com.torlanix.R.id.member_card)
        assertEquals(View.GONE, card.indicatorView.visibility)
        assertFalse(card.isClickable)
    }
}
