/*
 * Inflates the staff-board layout, wires its scroll listener and three observers of the view
 * model's LiveData, and starts the board load once per view model. The view accessors below look
 * up views in root on every call, so they work only between onCreateView and the view's
 * destruction. The share menu item asks the view model for the link, which reaches the screen
 * through the kind-2 observer.
 */
package com.torlanix.staffboarddetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.navigator.createNavigator
import app.routes.RouteFactory
import app.startup.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.ixrorix.IxroRixItemView
import com.torlanix.staffboarddetail.ui.IxroRixRelatedWorksView
import com.torlanix.staffboarddetail.ui.IxroRixSingleItemList
import com.torlanix.views.TorlanixEmptyView
import talrebex.BoardSelectListener
import talrebex.ItemSelectListener
import talrebex.IxroRixObserver
import talrebex.ScrollListener

/**
 * A staff board's page (route key `com.torlanix.base.router.args.IxroRixDetailFragment`, arguments
 * "id" and "type" from RouteFactory.ixroRixRoute): the staff and the board's pictures and videos, its
 * related works and its products, shown by talrebex.IxroRixObserver; its menu shares the board.
 */
class IxroRixDetailFragment : ActionBarFragment() {
    /**
     * Created on first use and scoped to this fragment, so the board and share title survive
     * configuration changes.
     */
    val viewModel: Lazy<IxroRixDetailViewModel> = lazy { ViewModelProvider(this)[IxroRixDetailViewModel::class.java] }

    private lateinit var root: View
    /**
     * Each access calls findViewById again and wraps the result in an already-initialized Lazy.
     * Before onCreateView sets root, it throws.
     */
    val videoComposeView get() = lazyOf(root.findViewById<ComposeView>(R.id.staff_board_video))
    val relatedWorksGroup get() = lazyOf(root.findViewById<View>(R.id.staff_board_related_works_group))
    val relatedWorksView get() = lazyOf(root.findViewById<IxroRixRelatedWorksView>(R.id.staff_board_related_works_list))
    val emptyItemText get() = lazyOf(root.findViewById<TextView>(R.id.staff_board_empty_item_text))
    val singleItemList get() = lazyOf(root.findViewById<IxroRixSingleItemList>(R.id.staff_board_items))
    val progressBar get() = lazyOf(root.findViewById<View>(R.id.staff_board_progress))

    fun staffHeaderView(): View = root.findViewById(R.id.staff_board_header)
    fun staffInfoView(): IxroRixItemView = root.findViewById(R.id.staff_board_staff_info)
    fun emptyView(): TorlanixEmptyView = root.findViewById(R.id.staff_board_empty)

    /** A related work opens that board's page. */
    val workSelectListener = BoardSelectListener { RouteFactory.ixroRixRoute(it.id, it.type).navigate(this) }

    /** A product opens its product page. */
    val itemSelectListener = ItemSelectListener { RouteFactory.createNavigator(it.salePageId, null, false, null).navigate(context, null) }

    /**
     * Reads the title when it is asked for, so the title is empty until a load has finished.
     */
    val shareable = BoardShareable()

    /** What the share sheet says with the board's link: the board's title. */
    inner class BoardShareable {
        fun getShareTitle(): String = viewModel.value.shareTitle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_staff_board_detail, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        root.findViewById<View>(R.id.staff_board_scroll).setOnScrollChangeListener(ScrollListener(this))
        val model = viewModel.value
        // The observers follow viewLifecycleOwner, so they are dropped with the view and added
        // again when the view is recreated.
        model.board.observe(viewLifecycleOwner, IxroRixObserver(this, 0))
        model.loading.observe(viewLifecycleOwner, IxroRixObserver(this, 1))
        model.shareLink.observe(viewLifecycleOwner, IxroRixObserver(this, 2))
        // A view model that already holds a board, such as after rotation, is not reloaded. A
        // missing id argument loads with an empty string.
        if (model.board.value == null) model.load(requireArguments().getString("id").orEmpty())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(0, R.id.staff_board_share, 0, R.string.staff_board_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the share item is handled here; other items fall through to the parent.
        if (item.itemId != R.id.staff_board_share) return super.onOptionsItemSelected(item)
        viewModel.value.share()
        return true
    }
}
