package com.torlanix.staffboarddetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.config.CmsConfig
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.idleUntil

/** The Home tab's staff board module opens a board's page (shop.json staffBoards through api/staff-board/detail). */
@RunWith(RobolectricTestRunner::class)
class IxroRixDetailFragmentTest {
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.rootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { nodeTexts(it) }

    @After
    fun videosOff() {
        CmsConfig.getInstance().sharedPreferences.edit().clear().commit()
    }

    /** Taps the first card of the Home tab's staff board module and waits for its board. */
    private fun openFirstBoard(): Pair<MainActivity, IxroRixDetailFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
        idleUntil { home.cmsView.adapter.items.any { it.type == 14 } }
        val row = home.cmsView.adapter.items.indexOfFirst { it.type == 14 }
        home.cmsView.recyclerView.apply { measure(1080, 9000); layout(0, 0, 1080, 9000) }
        idleUntil { home.cmsView.recyclerView.findViewHolderForAdapterPosition(row) != null }
        val cards = home.cmsView.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView as ViewGroup
        assertEquals(listOf("Aya Chen", "Northwind", "165 cm", "Ken Wu", "Aurora Accessories", "178 cm"), texts(cards))
        cards.getChildAt(0).performClick()
        idleUntil { (main.supportFragmentManager.findFragmentById(R.id.content_frame) as? IxroRixDetailFragment)?.viewModel?.value?.board?.value != null }
        return main to main.supportFragmentManager.findFragmentById(R.id.content_frame) as IxroRixDetailFragment
    }

    @Test
    fun aCardOpensItsBoardWithTheStaffRelatedWorksAndProducts() {
        val (main, board) = openFirstBoard()
        val shown = texts(board.requireView())
        for (text in listOf("Aya Chen", "Northwind", "165 cm", "Gloves and grey", "Wool coat", "Scarf")) assertTrue("$text in $shown", text in shown)
        assertTrue("Ken's board is another staff member's: $shown", "Sheets for a slow Sunday" !in shown)

        // a related work opens that board
        board.relatedWorksView.value.getChildAt(0).performClick()
        idleUntil { (main.supportFragmentManager.findFragmentById(R.id.content_frame) as? IxroRixDetailFragment)?.let { it !== board && it.viewModel.value.board.value != null } == true }
        val next = main.supportFragmentManager.findFragmentById(R.id.content_frame) as IxroRixDetailFragment
        assertEquals(listOf("Knit gloves"), texts(next.singleItemList.value))
    }

    @Test
    fun withVideosOnTheBoardShowsItsPagerAndTexts() {
        CmsConfig.getInstance().sharedPreferences.edit().putBoolean("com.torlanix.cms.preference.ixroRixVideoToggle", true).commit()
        val (_, board) = openFirstBoard()
        assertEquals(View.GONE, board.staffInfoView().visibility)
        val compose = board.videoComposeView.value
        // the host never draws: lay the view out on each check, so that what it recomposed is in its semantics
        idleUntil {
            compose.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            compose.layout(0, 0, 1080, compose.measuredHeight)
            "Winter layering" in texts(compose)
        }
        assertTrue(texts(compose).containsAll(listOf("Aya Chen", "Winter layering", "A wool coat over a knit, and a scarf for the cold mornings.")))
    }

    @Test
    fun aBoardTheShopDoesNotHaveShowsTheEmptyView() {
        val (_, board) = openFirstBoard()
        board.viewModel.value.load("SB999")
        idleUntil { board.emptyView().visibility == View.VISIBLE }
        assertEquals(View.GONE, board.staffHeaderView().visibility)
        assertEquals(View.GONE, board.relatedWorksGroup.value.visibility)
        assertEquals(View.VISIBLE, board.emptyItemText.value.visibility)
    }
}
