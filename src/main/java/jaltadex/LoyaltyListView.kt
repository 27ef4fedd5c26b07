package jaltadex

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A page of the loyalty-point tabs: a list to pull to refresh, and the text shown while it is empty. */
abstract class LoyaltyListView(context: Context) : FrameLayout(context), SwipeRefreshLayout.OnRefreshListener {
    val swipeRefreshLayout = SwipeRefreshLayout(context)
    private val recyclerView = RecyclerView(context)
    private val emptyView = EmptyView(context)

    init {
        swipeRefreshLayout.addView(recyclerView)
        swipeRefreshLayout.setOnRefreshListener(this)
        addView(swipeRefreshLayout)
        addView(emptyView)
        emptyView.visibility = View.GONE
    }

    fun getRecyclerView(): RecyclerView = recyclerView

    fun getEmptyView(): EmptyView = emptyView

    fun setEmptyState(isEmpty: Boolean) {
        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /** The text an empty list shows. */
    class EmptyView(context: Context) : TextView(context) {
        init {
            setPadding(48, 96, 48, 48)
        }

        fun setEmptyWording(wording: String) {
            text = wording
        }
    }
}
