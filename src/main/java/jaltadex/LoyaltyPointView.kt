/*
 * Binds a loyalty-point screen to its presenter. The presenter pushes data through the
 * LoyaltyPointViewContract methods, and this class writes it into views found once from the root
 * view. setupViewPager builds two paged lists, transactions first and valid points second, and
 * must run before the list methods; until then their null-safe calls do nothing. Pull-to-refresh
 * on either page, the error dialog's reload button and the switch-card sheet all call presenter,
 * so the lateinit presenter must be set before any of them can fire.
 */
package jaltadex

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import json.JsonHelper
import app.date.DateFormatter
import app.dialog.DialogUtils
import com.squareup.picasso.Callback
import app.poller.ImageLoader
import app.poller.formatPointText
import app.scroll.ScrollListener
import app.startup.AppContextHolder
import app.startup.R
import theme.CartManager as ThemeHelper
import app.ui.edittext.KeyboardScrollListener
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import com.torlanix.brivanor.v2.loyaltypoint.JaltaDexFragment
import com.torlanix.brivanor.v2.loyaltypoint.OccurType
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import java.math.BigDecimal

class LoyaltyPointView(val view: View, val fragment: JaltaDexFragment, val onScrollListener: ScrollListener): LoyaltyPointViewContract {

    val totalPointText: TextView = view.findViewById(R.id.total_member_loyalty_point)
    val earliestExpirationPointText: TextView = view.findViewById(R.id.earliest_expiration_point)
    private val earliestExpireDateText: TextView = view.findViewById(R.id.earliest_expire_date)
    private val emptyImage: ImageView = view.findViewById(R.id.member_loyalty_point_empty_image)
    private val emptyText: TextView = view.findViewById(R.id.member_loyalty_point_empty_text)
    /**
     * The list views and adapters below stay null until setupViewPager creates them, so show,
     * append and stop-refresh calls made earlier are silently skipped.
     */
    private var transactionList: LoyaltyListView? = null
    /**
     * Backing rows for the transaction adapter. It is filled in place by showTransactions and
     * appendTransactions and may end with a footer sentinel.
     */
    private val transactions = mutableListOf<TransactionInfoWrapper>()
    private var validPointList: LoyaltyListView? = null
    private var transactionAdapter: TransactionAdapter? = null
    private var validPointAdapter: ValidPointAdapter? = null
    /**
     * Holds the sheet built by showSwitchCardSheet; this class only creates and stores it.
     */
    var switchCardSheet: SwitchCardBottomSheet? = null
    private val recordingLayout: LinearLayout = view.findViewById(R.id.member_loyalty_point_recoding_layout)
    private val couponButton: Button = view.findViewById(R.id.member_loyalty_point_coupon_btn)
    private val swapGroup: Group = view.findViewById(R.id.member_loyalty_point_swap_group)
    private val progressBar: ProgressBar = view.findViewById(R.id.progressbar)

    /**
     * Read by the refresh callbacks, the error dialog and the switch-card listener; touching it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: LoyaltyPointPresenter

    /**
     * Looks up the card views on every call rather than caching them, and makes the card tappable
     * only when showIcon is true.
     */
    override fun showMemberCard(card: MemberCard, showIcon: Boolean) {
        val memberCardLayout = view.findViewById<ConstraintLayout>(R.id.member_card_layout)
        val cardImg = view.findViewById<ImageView>(R.id.card_img)
        val cardInfo = view.findViewById<TextView>(R.id.card_info)
        val icDown = view.findViewById<IconTextView>(R.id.icon_down)

        memberCardLayout.visibility = View.VISIBLE

        // The default card drawable serves as the placeholder, and onError puts it back explicitly
        // so a failed load never leaves a blank image.
        ImageLoader.with(view.context).load(card.imageUrl, cardImg, R.drawable.default_member_card, object : Callback {

            override fun onError(e: Exception?) {
                cardImg.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.default_member_card))
            }

            override fun onSuccess() {
            }

        })

        cardInfo.text = "${card.name} ${card.number}"

        if (showIcon) {
            icDown.visibility = View.VISIBLE
            // Action 0: member card tapped
            memberCardLayout.setOnClickListener(LoyaltyPointClickListener(this, 0))
        } else {
            icDown.visibility = View.GONE
            // Removes the tap handler so a card shown without the down icon does not start a
            // switch.
            memberCardLayout.setOnClickListener(null)
        }
    }

    override fun hideMemberCard() {
        val memberCardLayout = view.findViewById<ConstraintLayout>(R.id.member_card_layout)

        memberCardLayout.visibility = View.GONE
    }

    /**
     * Page order matters: the transaction list goes in first (index 0) and the valid-point list
     * second (index 1), and the tab content descriptions below rely on these indexes. A second
     * call replaces both lists and adapters, but the transactions field keeps its rows.
     */
    override fun setupViewPager() {
        recordingLayout.visibility = View.VISIBLE
        val adapter = LoyaltyPointPagerAdapter()

        // Passing this lets the page's onRefresh reach presenter.load(true).
        val transactionList = TransactionListView(this, view.context)
        val emptyView = transactionList.getEmptyView()
        emptyView.setEmptyWording(view.context.getString(R.string.member_loyalty_point_transaction_empty))
        val transactionAdapter = TransactionAdapter()
        // Order-id taps on transaction rows go to OrderDetailClickListener, which opens the
        // trades-detail screen.
        transactionAdapter.orderIdListener = OrderDetailClickListener(this)
        this.transactionAdapter = transactionAdapter
        val transactionRecyclerView = transactionList.getRecyclerView()
        transactionRecyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        transactionRecyclerView.addItemDecoration(LoyaltyPointRowSpacing())
        transactionRecyclerView.adapter = this.transactionAdapter
        // Only the transaction list reports scrolling to onScrollListener; the valid-point list
        // gets no scroll listener.
        transactionRecyclerView.setOnScrollListener(KeyboardScrollListener(onScrollListener))
        this.transactionList = transactionList

        val validPointList = ValidPointListView(this, view.context)
        val validEmptyView = validPointList.getEmptyView()
        validEmptyView.setEmptyWording(view.context.getString(R.string.member_loyalty_point_valid_point_empty))
        validPointAdapter = ValidPointAdapter()
        val validRecyclerView = validPointList.getRecyclerView()
        validRecyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        validRecyclerView.addItemDecoration(LoyaltyPointRowSpacing())
        validRecyclerView.adapter = validPointAdapter
        this.validPointList = validPointList

        adapter.views.add(this.transactionList)
        adapter.notifyDataSetChanged()
        adapter.views.add(this.validPointList)
        adapter.notifyDataSetChanged()

        val viewPager = view.findViewById<ViewPager>(R.id.member_loyalty_point_viewpager)
        viewPager.adapter = adapter
        val slidingTabLayout = view.findViewById<SlidingTabLayout>(R.id.member_loyalty_point_tabs)
        // Tab views are read by index only after the pager is attached, so getTabView(0) and
        // getTabView(1) match the two pages added above.
        slidingTabLayout.setViewPager(viewPager)

        val recordTab = slidingTabLayout.getTabView(0)
        recordTab.contentDescription = AppContextHolder.context.getString(R.string.content_des_loyalty_point_record_tab)

        val availableTab = slidingTabLayout.getTabView(1)
        availableTab.contentDescription = AppContextHolder.context.getString(R.string.content_des_loyalty_point_available_tab)
    }

    override fun showCouponButton() {
        couponButton.visibility = View.VISIBLE
        ThemeHelper.getInstance().applyButtonStyle(couponButton)
        // Action 2: coupon button tapped
        couponButton.setOnClickListener(LoyaltyPointClickListener(this, 2))
    }

    override fun hideCouponButton() {
        couponButton.visibility = View.GONE
    }

    override fun showSwapButton() {
        // This sets the Group field. The local declared on the next line shadows the name for the
        // rest of the method, so later uses refer to the ConstraintLayout.
        swapGroup.visibility = View.VISIBLE

        val swapGroup = view.findViewById<ConstraintLayout>(R.id.member_loyalty_point_swap_layout)
        val swapIcon = view.findViewById<IconTextView>(R.id.member_loyalty_point_swap_icon)
        val swapText = view.findViewById<TextView>(R.id.member_loyalty_point_swap_text)

        swapGroup.background = ThemeHelper.getInstance().swapBackground(view.context)
        swapIcon.setTextColor(ThemeHelper.getInstance().swapTextColor())
        swapText.setTextColor(ThemeHelper.getInstance().swapTextColor())

        // Action 1: swap button tapped
        swapGroup.setOnClickListener(LoyaltyPointClickListener(this, 1))
    }

    override fun hideSwapGroup() {
        swapGroup.visibility = View.GONE
    }

    /**
     * onDataLoaded is signalled before the empty check, so it fires even when no rows arrive.
     * Empty input only switches on the empty state and leaves earlier rows in the adapter.
     */
    override fun showTransactions(transactions: List<TransactionInfoWrapper>, isFirstPage: Int) {
        onScrollListener.onDataLoaded()

        if (transactions.isEmpty()) {
            transactionList?.setEmptyState(true)
        } else {
            transactionList?.setEmptyState(false)

            // Replaces all rows. For example, with isFirstPage 20, twenty incoming rows become 21
            // items including a footer, and nineteen rows get no footer.
            this.transactions.clear()
            this.transactions.addAll(transactions)
            // A footer row is appended once the list size matches the given count
            if (this.transactions.size == isFirstPage) {
                this.transactions.add(createFooterItem())
            }
            transactionAdapter?.items = this.transactions
            transactionAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Empty input changes nothing and, unlike showTransactions, does not call onDataLoaded.
     */
    override fun appendTransactions(transactions: List<TransactionInfoWrapper>, isFirstPage: Int) {
        if (transactions.isNotEmpty()) {
            this.transactions.addAll(transactions)
            // The size compared here counts every row already held, including any footer added
            // earlier.
            if (this.transactions.size == isFirstPage) {
                this.transactions.add(createFooterItem())
            }
            transactionAdapter?.items = this.transactions
            transactionAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * An empty list shows the empty state but keeps the adapter's previous items.
     */
    override fun showValidPoints(validPoints: List<LoyaltyPointInfo>) {
        if (validPoints.isNotEmpty()) {
            validPointList?.setEmptyState(false)
            validPointAdapter?.items = validPoints
            validPointAdapter?.notifyDataSetChanged()
        } else {
            validPointList?.setEmptyState(true)
        }
    }

    /**
     * Both pages are reset because a refresh on either one runs the same presenter load.
     */
    override fun stopRefreshing() {
        transactionList?.swipeRefreshLayout?.isRefreshing = false
        validPointList?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun showTotalPoint(totalPoint: BigDecimal) {
        totalPointText.text = totalPoint.formatPointText()
    }

    /**
     * There are three outcomes: null gives the no-expiring-points text, a date DateHelper treats
     * as permanent gives the permanent-validity text, and any other date is formatted and inserted
     * into the expire-date string.
     */
    override fun showEarliestExpireDate(date: TorlanixDate?) {
        if (date == null) {
            earliestExpireDateText.text = view.context.getString(R.string.member_loyalty_point_no_expire_point)
        } else if (DateHelper.isPermanent(date)) {
            earliestExpireDateText.text = view.context.getString(R.string.member_loyalty_point_permanent_validity)
        } else {
            val expireDate = DateFormatter(date.timeLong).toString()
            earliestExpireDateText.text = view.context.getString(R.string.member_loyalty_point_expire_date, expireDate)
        }
    }

    override fun showEarliestExpirationPoint(point: BigDecimal?) {
        // No points about to expire, whatever the scale (0 or 0.00), shows the dash.
        if (point == null || point.compareTo(BigDecimal.ZERO) == 0) {
            earliestExpirationPointText.text = "-"
            earliestExpirationPointText.setTextColor(Color.parseColor("#323232"))
        } else {
            // Any non-zero value lands here, negative amounts included, and is tinted through the
            // theme's themeColor with the literal color passed as its argument.
            earliestExpirationPointText.text = point.formatPointText()
            earliestExpirationPointText.setTextColor(ThemeHelper.getInstance().themeColor(Color.parseColor("#ff5353")))
        }
    }

    /**
     * message is a string resource id. Reload calls presenter.load(false), and back finishes the
     * hosting activity only if the fragment is still attached.
     */
    override fun showErrorDialog(message: Int) {
        DialogUtils.showYesNoDialog(view.context, view.context.getString(message), false, view.context.getString(R.string.member_loyalty_point_dialog_reload_btn), {
            presenter.load(false)
        }, view.context.getString(R.string.member_loyalty_point_dialog_back_btn), {
            fragment.activity?.finish()
        })
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        // Raising translationZ draws the bar above sibling views with lower elevation.
        progressBar.translationZ = 10f
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    /**
     * This reverses showEmptyState: it hides the empty image and text and restores the record
     * layout.
     */
    override fun hideEmptyState() {
        emptyImage.visibility = View.GONE
        emptyText.visibility = View.GONE
        recordingLayout.visibility = View.VISIBLE
    }

    /**
     * isMemberDisplay decides only whether the empty text appears; the image always shows and the
     * record layout always hides.
     */
    override fun showEmptyState(isMemberDisplay: Boolean) {
        emptyImage.visibility = View.VISIBLE
        recordingLayout.visibility = View.GONE
        if (isMemberDisplay) {
            emptyText.visibility = View.VISIBLE
        } else {
            emptyText.visibility = View.GONE
        }
    }

    override fun showSwitchCardSheet(memberCards: List<MemberCard>) {
        val bottomSheetFragment = SwitchCardBottomSheet()
        val args = Bundle().apply {
            // The cards travel as a Gson JSON string under "arg_card_list" because a Bundle cannot
            // hold the list directly.
            putString("arg_card_list", JsonHelper.gson.toJson(memberCards))
        }
        bottomSheetFragment.arguments = args
        // On selection the sheet closes, the presenter switches to the chosen card, and only then
        // reloads, so the load runs after the switch.
        bottomSheetFragment.listener = {
            bottomSheetFragment.dismiss()
            presenter.switchCard(it)
            presenter.load(false)
        }

        switchCardSheet = bottomSheetFragment
    }

    /**
     * Sentinel row marking the list end: every string field is "footer", points are zero, and the
     * date is a fresh TorlanixDate.
     */
    private fun createFooterItem(): TransactionInfoWrapper {
        return TransactionInfoWrapper("footer", TorlanixDate(), BigDecimal.ZERO, OccurType.OthersTransaction, "footer", "footer", "footer", "footer")
    }

    /**
     * Implemented by OrderDetailClickListener and set on TransactionAdapter as its
     * orderIdListener.
     */
    interface OrderIdListener {
        fun onOrderIdSelected(orderId: String)
    }
}
