/*
 * Backs a side menu list. Each SideBarItem subclass in `items` maps to a numeric view type, and
 * that type picks a layout and a holder class. Binding then reads the item at the given position
 * to set the title, icon, arrow, badge, colors and click handling. Holders receive the item list,
 * the `positions` list and the listeners as constructor arguments, so these must be set on the
 * adapter before the list creates its holders. The shared `selectedPosition` is applied to every
 * holder after its own bind. Category-style holders remember their bound position so that click
 * handling can expand sections and count their visible children.
 */
package sidebar

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.badge.SidebarIconBadgeView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import app.cms.productcard.LoadCardsDetailFunction
import app.promo.PromotionType
import app.startup.AppContextHolder
import app.startup.R
import cms.R.color as RedColorRes
import locale.InstanceConfig
import content.ContentType
import currencyutil.CurrencyUtils
import referee.ClickDispatcher
import shoppingcart.promotion.item.SectionClickListener
import sidebar.BaseSideBarAdapter.BaseViewHolder
import sidebarmodel.BadgeItem
import sidebarmodel.CategoryEmptyItem
import sidebarmodel.CategoryItem
import sidebarmodel.ContentItem
import sidebarmodel.CrmItem
import sidebarmodel.CurrencyItem
import sidebarmodel.ExpandableCategoryItem
import sidebarmodel.ExpandableSubCategoryItem
import sidebarmodel.FanPageItem
import sidebarmodel.FrequentlyUsedItem
import sidebarmodel.GrandchildItem
import sidebarmodel.LanguageItem
import sidebarmodel.LinkItem
import sidebarmodel.PlainItem
import sidebarmodel.SectionHeaderItem
import sidebarmodel.SectionTitleItem
import sidebarmodel.SideBarItem
import sidebarmodel.SimpleItem
import sidebarmodel.SimpleLinkItem
import sidebarmodel.SubCategoryItem
import style.StyleUtils
import theme.CartManager
import app.display.DisplayUtil
import theme.ThemeColorKey
import theme.ThemeSettings
import wallet.PageTypeCallback

/**
 * Every holder created here is a BaseViewHolder, which onBindViewHolder relies on when it casts
 * the holder it is given.
 */
class SideBarAdapter : BaseSideBarAdapter() {
    /**
     * Passed only to FrequentlyUsedViewHolder when that holder is created; assigning it later does
     * not reach a holder that already exists.
     */
    var walletCallback: PageTypeCallback? = null
    /**
     * Null is treated as an empty list, because getItemCount returns 0. Holders keep the list
     * object passed to them at creation, so after a new list is assigned, holders made earlier
     * still index into the previous one.
     */
    var items: List<SideBarItem>? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * Handed to the expandable and category holders at creation; the adapter code never calls its
     * methods directly.
     */
    var itemListener: SideBarItemListener? = null
        get() = field
        set(value) {
            field = value
        }
    /**
     * Given to most item holders at creation; a holder created while this is null keeps null even
     * if it is assigned later.
     */
    var navigationListener: NavigationListener? = null

    /**
     * Passed by reference to every expandable holder; an empty list by default.
     */
    var positions: List<Int> = ArrayList()

    /**
     * Declared here but neither implemented nor called in this adapter; the holders only store it.
     */
    interface SideBarItemListener {
        fun onItemChosen(position: Int, item: SideBarItem, items: List<SideBarItem>, sectionCount: Int)
        fun onSectionSelected(count: Int, startPosition: Int, clickPosition: Int)
        fun onSectionCollapsed(position: Int)
    }

    /**
     * Within this adapter, only ExpandableCategoryViewHolder calls it, reporting a click with
     * trackClick before calling navigate.
     */
    interface NavigationListener {
        fun navigate(navId: String?, bundle: Bundle?, position: Int)
        fun trackClick(category: String?, action: String?, label: String?, value: String?)
    }

    /**
     * Returning 0 for a null list keeps the list view from creating or binding holders, which is
     * what lets onCreateViewHolder use `items!!`.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The checks run top to bottom and the first `is` match wins, so an item matching more than
     * one check, such as a subclass, gets the earlier type; reordering them can change which
     * holder an item gets. An item that matches none yields TypeNull, which onCreateViewHolder
     * renders through its final else branch.
     */
    override fun getItemViewType(position: Int): Int {
        // Section headers split by title: null or empty gives the untitled wrap type, anything
        // else gives the titled type. Both types use SectionTitleViewHolder.
        if (items?.get(position) is SectionHeaderItem) {
            if ((items?.get(position) as SectionHeaderItem).sideBarTitle.isNullOrEmpty()) {
                return TypeSectionWrap
            } else {
                return TypeSectionTitle
            }
        } else if (items?.get(position) is PlainItem)
            return TypePlain
        else if (items?.get(position) is ContentItem)
            return TypeContent
        else if (items?.get(position) is CrmItem)
            return TypeCrm
        else if (items?.get(position) is SubCategoryItem)
            return TypeSubCategory
        else if (items?.get(position) is CategoryItem)
            return TypeCategory
        else if (items?.get(position) is SideBarActivity)
            return TypeActivity
        else if (items?.get(position) is LinkItem)
            return TypeLink
        else if (items?.get(position) is SimpleLinkItem)
            return TypeSimpleLink
        else if (items?.get(position) is SimpleItem)
            return TypeSimple
        else if (items?.get(position) is SectionTitleItem)
            return TypeScrollTitle
        else if (items?.get(position) is CategoryEmptyItem)
            return TypeCategoryEmpty
        else if (items?.get(position) is BadgeItem)
            return TypeBadgeItem
        else if (items?.get(position) is ExpandableCategoryItem)
            return TypeLifeCategory
        else if (items?.get(position) is ExpandableSubCategoryItem)
            return TypeExpandableSubCategory
        else if (items?.get(position) is GrandchildItem)
            return TypeGrandChildItem
        else if (items?.get(position) is FanPageItem)
            return TypeFanPageItem
        else if (items?.get(position) is FrequentlyUsedItem)
            return TypeFrequentlyUsed
        else if (items?.get(position) is LanguageItem)
            return TypeSampleLanguage
        else if (items?.get(position) is CurrencyItem)
            return TypeCurrency
        else
            return TypeNull
    }

    /**
     * Each branch inflates a layout against `parent` without attaching it, so the list view adds
     * the row itself, and then builds the holder for that type. TypePlain and TypeNull have no
     * branch of their own; they reach the final else and get a BaseItemViewHolder on the normal
     * item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TypeSectionTitle) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_section_header, parent, false)
            // The boolean tells the holder whether bind writes the title; the wrap type below
            // passes false.
            return SectionTitleViewHolder(view, items!!, true)
        } else if (viewType == TypeSectionWrap) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_section_no_content, parent, false)
            return SectionTitleViewHolder(view, items!!, false)
        } else if (viewType == TypeCrm) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            return CrmItemViewHolder(view, items!!, navigationListener)
        } else if (viewType == TypeCategory || viewType == TypeLifeCategory) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            // Category and life category share one holder class. The last argument is true only
            // for TypeCategory, so life categories hand their click listener a false expandable
            // flag.
            return CategoryViewHolder(view, items!!, positions, itemListener, navigationListener, CategoryViewHolder.LevelCategory, viewType == TypeCategory)
        } else if (viewType == TypeSubCategory || viewType == TypeExpandableSubCategory) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_categorylist_child_item, parent, false)
            // The same split one level down: plain sub-categories pass true and expandable
            // sub-categories pass false.
            return CategoryViewHolder(view, items!!, positions, itemListener, navigationListener, CategoryViewHolder.LevelSubCategory, viewType == TypeSubCategory)
        } else if (viewType == TypeGrandChildItem) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_categorylist_grandchild_item, parent, false)
            // Grandchildren always pass false for the expandable flag.
            return CategoryViewHolder(view, items!!, positions, itemListener, navigationListener, CategoryViewHolder.LevelGrandChild, false)
        } else if (viewType == TypeActivity) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            // Activity items get the expandable holder on the normal item layout, with no level or
            // expandable flag.
            return ExpandableCategoryViewHolder(view, items!!, positions, itemListener, navigationListener)
        } else if (viewType == TypeLink) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            return BaseItemViewHolder(view, items!!, navigationListener)
        } else if (viewType == TypeContent) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            return ContentViewHolder(view, items!!, navigationListener)
        } else if (viewType == TypeSimpleLink) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            return SimpleLinkViewHolder(view, items!!, navigationListener)
        } else if (viewType == TypeSimple) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            return SimpleItemViewHolder(view, items!!, navigationListener)
        } else if (viewType == TypeScrollTitle) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_section_header, parent, false)
            return SectionHeaderViewHolder(view, items!!)
        } else if (viewType == TypeCategoryEmpty) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_category_empty, parent, false)
            return CategoryEmptyViewHolder(view, items!!)
        } else if (viewType == TypeBadgeItem) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            return BadgeItemViewHolder(view, items!!, navigationListener)
        } else if (viewType == TypeFanPageItem) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            // Only the fan-page row gets a fixed accessibility description, set once at creation
            // because every fan-page row reads the same text.
            view.contentDescription = AppContextHolder.context.getString(R.string.content_des_sidebar_fan_page)
            return BaseItemViewHolder(view, items!!, navigationListener)
        } else if (viewType == TypeFrequentlyUsed) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.custom_ui_side_bar_frequently_used, parent, false)
            // The only holder that receives walletCallback.
            return FrequentlyUsedViewHolder(view, items!!, walletCallback)
        } else if (viewType == TypeSampleLanguage) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_switch_lang_item, parent, false)
            return LanguageViewHolder(view, items!!, navigationListener)
        } else if (viewType == TypeCurrency) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_switch_currency_item, parent, false)
            return CurrencyViewHolder(view, items!!, navigationListener)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sidebar_normal_item, parent, false)
            return BaseItemViewHolder(view, items!!, navigationListener)
        }
    }

    /**
     * The holder's own bind runs first and the selection state is applied after it, so selection
     * styling lands on top of whatever bind set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(position)
        // selectedPosition is a companion field shared by every adapter instance, and -1 matches
        // no row. Example: with selectedPosition 3, only the row bound at 3 is marked selected
        // and, in holders whose setSelectedState does so, underlined.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true)
            holder.setSelectedState(true)
        } else {
            holder.itemView.setSelected(false)
            holder.setSelectedState(false)
        }
        // A new listener is set on each bind so that it carries the current position; a listener
        // left from an earlier bind of this recycled view would hold an old position.
        holder.itemView.setOnTouchListener(ItemTouchListener(this, position, holder))
    }

    /**
     * Base for holders whose rows can open and close child rows. Kotlin runs BaseItemViewHolder's
     * init first, so the click listener set in this init replaces the one the base class put on
     * the same view.
     */
    open class ExpandableViewHolder(view: View,
                                    items: List<SideBarItem>,
                                    var positions: List<Int>,
                                    var listener: SideBarItemListener?,
                                    var navigation: NavigationListener?) : BaseItemViewHolder(view, items, navigation) {

        /**
         * Assigned by subclasses; the code here never attaches it to a view.
         */
        var clickListener: View.OnClickListener? = null

        /**
         * Index into `items` of the row this holder last bound; countVisibleChildren starts
         * counting from it.
         */
        var currentPosition: Int = 0

        /**
         * Subclasses point this at themselves in their init.
         */
        var holder: RecyclerView.ViewHolder? = null

        init {
            view.setOnClickListener(SectionClickListener(this, items))
        }

        /**
         * A new drawable is requested on every call. Both tint arguments are the same black, so
         * the arrow looks the same in every state.
         */
        fun createDownArrow(): Drawable? {
            val arrow: Drawable? = AppContextHolder.getAppResources().getDrawable(R.drawable.icon_common_downarrow)
            StyleUtils.applyDrawableTint(arrow,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()))
            return arrow
        }

        /**
         * Works like createDownArrow but uses the up-arrow resource; bind picks between the two by
         * the item's expend flag.
         */
        fun createUpArrow(): Drawable? {
            val arrow: Drawable? = AppContextHolder.getAppResources().getDrawable(R.drawable.icon_common_uparrow)
            StyleUtils.applyDrawableTint(arrow,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()))
            return arrow
        }

        // counts the children below the current item, including those of expanded children
        fun countVisibleChildren(): Int {
            // Requires the item at currentPosition to have a non-null nextList, or `!!` throws,
            // and its visible descendants to sit directly after it in `items`. Example: the item
            // has 2 children and the first is expanded with 3 of its own, so the count grows from
            // 2 to 5 and the loop goes on to check rows +2 to +5.
            var visibleCount: Int = items.get(currentPosition).nextList!!.size
            var item: Int = 1
            // The bound is re-read on each pass, so growth inside the loop extends the scan; an
            // expanded row whose nextList is null, or an index past the end of `items`, throws.
            while (item <= visibleCount) {
                if (items[currentPosition + item].expend) {
                    visibleCount = visibleCount + items.get((currentPosition + item)).nextList!!.size
                }
                item += 1
            }
            return visibleCount
        }
    }

    /**
     * Holder for activity rows: a single-line title, an optional tinted icon, and an arrow shown
     * only when the item has children.
     */
    open class ExpandableCategoryViewHolder(view: View,
                                            items: List<SideBarItem>, positions: List<Int>,
                                            listener: SideBarItemListener?,
                                            navigation: NavigationListener?) : ExpandableViewHolder(view, items, positions, listener, navigation) {

        init {
            holder = this

            title.setSingleLine()
            // Stored in clickListener rather than set on the view. When invoked, it reports the
            // row's title under the category label, then calls navigate with the "NonNavigation"
            // id, an empty Bundle and the bound position; either call throws if navigation is
            // null.
            clickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@ExpandableCategoryViewHolder.navigation!!.trackClick(itemView.getContext().getString(R.string.fa_side_bar_category), null, items.get(currentPosition).sideBarTitle, null)
                    this@ExpandableCategoryViewHolder.navigation!!.navigate("NonNavigation", Bundle(), currentPosition)
                }
            }
        }

        override fun bind(position: Int) {
            val item: SideBarItem = items[position] as SideBarItem

            title.setText(item.sideBarTitle)

            // DEFAULT_VALUE (0) means no icon; any other value is used as a drawable resource id.
            if (item.drawable != DEFAULT_VALUE) {
                icon.setImageResource(item.drawable)
                StyleUtils.applyImageTint(icon.iconView,
                        CartManager.instance().themeColor(ThemeSettings.primaryKey(), R.color.default_sub_theme_color),
                        CartManager.instance().greyTone(Color.parseColor("#BBBBBB")))
                icon.setVisibility(View.VISIBLE)
            } else {
                icon.setVisibility(View.GONE)
            }

            // A null or empty nextList hides the arrow. The up/down choice below still runs and
            // sets an image on the hidden arrow.
            if ((item.nextList != null) && item.nextList!!.size > 0) {
                arrow.setVisibility(View.VISIBLE)
            } else {
                arrow.setVisibility(View.GONE)
            }

            if (item.expend) {
                arrow.setImageDrawable(createUpArrow())
            } else {
                arrow.setImageDrawable(createDownArrow())
            }

            // Set last, so clickListener reports the row bound most recently.
            this.currentPosition = position
        }
    }

    /**
     * Holder for category rows at three depths. `level` picks the background, and it is passed to
     * the click listener together with the expandable flag.
     */
    open class CategoryViewHolder(view: View,
                                  items: List<SideBarItem>, positions: List<Int>,
                                  listener: SideBarItemListener?,
                                  navigation: NavigationListener?,
                                  val level: Int,
                                  expandable: Boolean) : ExpandableViewHolder(view, items, positions, listener, navigation) {

        /**
         * Kept in step with currentPosition by both bind and setPosition.
         */
        var boundPosition = 0
        /**
         * Index of the first CategoryItem in `items`, found once at construction; stays 0 when
         * there is none.
         */
        var firstChildIndex = 0
        /**
         * Same view id as the base class's selectedBar, looked up again under another name.
         */
        val categorySelectedBar: TextView = view.findViewById(R.id.sidebar_item_selected_bar)

        companion object {
            const val LevelCategory = 1
            const val LevelSubCategory = 2
            const val LevelGrandChild = 3
        }

        init {
            holder = this
            boundPosition = 0
            firstChildIndex = 0

            // A level outside 1 to 3 leaves the background that BaseItemViewHolder's init set.
            when (level) {
                LevelCategory -> StyleUtils.applyBackground(view,
                        view.getContext().getResources().getColor(R.color.sidebar_item_selected_background, view.getContext().getTheme()),
                        view.getContext().getResources().getColor(R.color.cms_color_white, view.getContext().getTheme()))
                LevelSubCategory ->
                    StyleUtils.applyBackground(view,
                            view.getContext().getResources().getColor(R.color.cms_color_black_350, view.getContext().getTheme()),
                            view.getContext().getResources().getColor(R.color.cms_color_black_350, view.getContext().getTheme()))
                LevelGrandChild ->
                    StyleUtils.applyBackground(view,
                            view.getContext().getResources().getColor(R.color.cms_color_black_865, view.getContext().getTheme()),
                            view.getContext().getResources().getColor(R.color.cms_color_black_865, view.getContext().getTheme()))
            }

            // Only stored: the view's own click listener remains the SectionClickListener set in
            // ExpandableViewHolder's init.
            clickListener = CategoryClickListener(this, level, expandable, view)

            // Runs once, against the list as it is when this holder is built.
            for (i in 0 until items.size) {
                if (items.get(i) is CategoryItem) {
                    firstChildIndex = i
                    break
                }
            }
        }

        override fun bind(position: Int) {
            val item: SideBarItem = items[position] as SideBarItem

            // Numbers categories relative to the first one. Example: with the first CategoryItem
            // at index 4, the row at position 6 gets the category description followed by 2.
            itemView.contentDescription = AppContextHolder.context.getString(R.string.content_des_sidebar_category) + (position - firstChildIndex)

            title.setText(item.sideBarTitle)

            // Uses the holder's own view type, so life categories may wrap to two lines while
            // every other row stays on one.
            if (getItemViewType() == TypeLifeCategory) {
                title.setMaxLines(2)
            } else {
                title.setSingleLine()
            }

            if (item.drawable != DEFAULT_VALUE) {
                icon.setImageResource(item.drawable)

                StyleUtils.applyImageTint(
                        icon.iconView,
                        CartManager.instance().themeColor(
                                ThemeSettings.primaryKey(),
                                R.color.default_sub_theme_color),
                        CartManager.instance().greyTone(Color.parseColor("#BBBBBB")))

                icon.setVisibility(View.VISIBLE)
            } else {
                icon.setVisibility(View.GONE)
            }

            // Rows with children keep the selected bar transparent in both states; leaf rows get
            // black in the first state and transparent in the second.
            if ((item.nextList != null) && item.nextList!!.size > 0) {
                arrow.setVisibility(View.VISIBLE)
                StyleUtils.applyBackground(categorySelectedBar,
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()),
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()))
            } else {
                arrow.setVisibility(View.GONE)
                StyleUtils.applyBackground(categorySelectedBar,
                        itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()))
            }

            // Only top-level categories change background. An expanded one passes the selected
            // color for both arguments, while a collapsed one pairs it with white, as in init.
            if (item.expend) {
                if (level == LevelCategory) {
                    StyleUtils.applyBackground(itemView,
                            itemView.getContext().getResources().getColor(R.color.sidebar_item_selected_background, itemView.getContext().getTheme()),
                            itemView.getContext().getResources().getColor(R.color.sidebar_item_selected_background, itemView.getContext().getTheme()))
                }

                arrow.setImageDrawable(createUpArrow())
            } else {
                if (level == LevelCategory) {
                    StyleUtils.applyBackground(itemView,
                            itemView.getContext().getResources().getColor(R.color.sidebar_item_selected_background, itemView.getContext().getTheme()),
                            itemView.getContext().getResources().getColor(R.color.cms_color_white, itemView.getContext().getTheme()))
                }

                arrow.setImageDrawable(createDownArrow())
            }

            // Badge text is decoded in order. A positive integer shows as is, zero or a negative
            // integer hides the badge, a PromotionType constant name maps to a fixed label, and
            // any other text shows as is. Example: "3" shows 3, "0" hides, "abc" shows abc. A
            // failed integer parse is logged on every bind.
            if (item.badge != null) {
                val badgeNum =
                        try {
                            item.badge.toInt()
                        } catch (nfe: NumberFormatException) {
                            Log.e("NormalViewHolder", "isNumber failed" + nfe, nfe)
                            null
                        }

                if (badgeNum != null) {
                    // Parses again instead of reusing badgeNum; the result is the same.
                    if (item.badge.toInt() > 0) {
                        badge.setText(item.badge)
                        badge.setVisibility(View.VISIBLE)

                        StyleUtils.applyBadgeStyle(badge)
                    } else {
                        badge.setVisibility(View.GONE)

                    }
                } else {
                    var isPromotionType = true

                    try {
                        // An enum's valueOf throws IllegalArgumentException for a name that
                        // matches no constant, and this try turns that into a flag.
                        PromotionType.valueOf(item.badge)
                    } catch (iae: IllegalArgumentException) {
                        isPromotionType = false
                    }

                    if (isPromotionType) {
                        // Any PromotionType constant other than the four listed leaves the badge
                        // text and visibility as the row's previous bind left them.
                        when (PromotionType.valueOf(item.badge)) {

                            PromotionType.None -> {
                                badge.setVisibility(View.GONE)
                            }

                            PromotionType.Promotion -> {
                                badge.setText(AppContextHolder.getAppResources().getString(R.string.sidebar_badge_promote))
                                badge.setVisibility(View.VISIBLE)

                                StyleUtils.applyBadgeStyle(badge)
                            }

                            PromotionType.PromotionAndFreeGift -> {
                                badge.setText(AppContextHolder.getAppResources().getString(R.string.sidebar_badge_promote_and_freegift))
                                badge.setVisibility(View.VISIBLE)

                                StyleUtils.applyBadgeStyle(badge)
                            }

                            PromotionType.FreeGift -> {
                                badge.setText(AppContextHolder.getAppResources().getString(R.string.sidebar_badge_freegift))
                                badge.setVisibility(View.VISIBLE)

                                StyleUtils.applyBadgeStyle(badge)
                            }

                            else -> {
                            }
                        }
                    } else {
                        // Text that is neither an integer nor a PromotionType name is shown
                        // verbatim with the standard badge style.
                        badge.setText(item.badge)
                        badge.setVisibility(View.VISIBLE)

                        StyleUtils.applyBadgeStyle(badge)
                    }
                }
            } else {
                badge.setVisibility(View.GONE)
            }

            // Both fields are written so that code reading either one sees this row.
            this.boundPosition = position
            this.currentPosition = position
        }

        /**
         * Replaces the base version, which writes itemPosition; this holder keeps its position in
         * boundPosition and currentPosition instead.
         */
        override fun setPosition(position: Int) {
            this.boundPosition = position
            this.currentPosition = position
        }
    }

    /**
     * Base for most item holders on the normal item layout. Its init styles the title, badge and
     * background once per holder, and bind sets per-row content before ending with setPosition,
     * which subclasses override. `navigation` is not stored; it is only given to the click
     * listener.
     */
    open class BaseItemViewHolder(view: View,
                                  val items: List<SideBarItem>,
                                  navigation: NavigationListener?) : BaseViewHolder(view) {

        /**
         * Each lookup needs the inflated layout to contain that id, and the references are reused
         * for every later bind.
         */
        val icon: SidebarIconBadgeView = view.findViewById(R.id.sidebar_item_icon)

        open val title: TextView = view.findViewById(R.id.sidebar_item_title)

        open val selectedBar: TextView = view.findViewById(R.id.sidebar_item_selected_bar)

        open val arrow: ImageView = view.findViewById(R.id.sidebar_item_arrow)

        open val badge: TextView = view.findViewById(R.id.sidebar_item_badge)

        /**
         * Written by setPosition here; subclasses that override setPosition leave it at 0.
         */
        var itemPosition: Int = 0

        companion object {
            /**
             * An item drawable equal to this means the row shows no icon.
             */
            val DEFAULT_VALUE: Int = 0
        }

        /**
         * Done once per holder rather than per bind, so bind only touches what differs between
         * rows.
         */
        init {
            StyleUtils.applyTextColors(title,
                    CartManager.instance().textColor(view.getContext().getResources().getColor(R.color.font_side_menu, view.getContext().getTheme())),
                    CartManager.instance().textColor(Color.parseColor("#333333")))

            StyleUtils.applyBadgeStyle(badge)
            badge.setTextColor(
                    CartManager.instance().colorForKey(
                            ThemeColorKey.generalTagTextColor.name,
                            ThemeSettings.secondaryKey(),
                            RedColorRes.cms_color_regularRed_alpha_60))

            StyleUtils.applyBackground(view,
                    view.getContext().getResources().getColor(R.color.sidebar_item_selected_background, view.getContext().getTheme()),
                    CartManager.instance().toAlpha(view.getContext().getResources().getColor(R.color.sidebar_item_background, view.getContext().getTheme())))
            title.setSingleLine()

            // Subclasses whose init sets another listener replace this one, since their init runs
            // after this one.
            view.setOnClickListener(LoadCardsDetailFunction(this, navigation, view))
        }

        /**
         * Used directly by holders that don't override bind, and by ContentViewHolder through
         * super.bind.
         */
        override fun bind(position: Int) {
            val item: SideBarItem = items[position] as SideBarItem
            title.setText(item.sideBarTitle)
            if (item.drawable != DEFAULT_VALUE) {
                icon.setImageResource(item.drawable)
                StyleUtils.applyImageTint(
                        icon.iconView,
                        CartManager.instance().themeColor(
                                ThemeSettings.primaryKey(),
                                R.color.default_sub_theme_color),
                        CartManager.instance().greyTone(Color.parseColor("#BBBBBB")))
                icon.setVisibility(View.VISIBLE)
            } else {
                icon.setVisibility(View.GONE)
            }

            // Rows with children get an arrow and a transparent selected bar; leaves get no arrow
            // and a bar that is black in the first state.
            if ((item.nextList != null) && item.nextList!!.size > 0) {
                arrow.setVisibility(View.VISIBLE)
                StyleUtils.applyBackground(selectedBar,
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()),
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()))
            } else {
                arrow.setVisibility(View.GONE)
                StyleUtils.applyBackground(selectedBar,
                        itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                        itemView.getContext().getResources().getColor(R.color.transparent, itemView.getContext().getTheme()))
            }

            // Decoding order: a positive integer shows the number, zero or a negative integer
            // hides the badge, and any other text shows as is. Example: "5" shows 5, "0" hides,
            // "Hot" shows Hot. Styling then depends only on whether the text equals "N".
            if (item.badge != null) {
                val badgeNum =
                        try {
                            item.badge.toInt()
                        } catch (nfe: NumberFormatException) {
                            Log.e("NormalViewHolder", "isNumber failed" + nfe, nfe)
                            null
                        }

                if (badgeNum != null) {
                    if (item.badge.toInt() > 0) {
                        badge.setText(item.badge)
                        badge.setVisibility(View.VISIBLE)

                        if ((item.badge == "N")) {
                            StyleUtils.applyBadgeBackground(badge)
                            StyleUtils.applyTextColors(badge,
                                    CartManager.instance().mainColor(
                                            ThemeSettings.secondaryKey(),
                                            R.color.default_main_theme_color),
                                    CartManager.instance().tintFor(
                                            ThemeSettings.secondaryKey()))
                        } else {
                            StyleUtils.applyBadgeStyle(badge)
                            badge.setTextColor(
                                    CartManager.instance().colorForKey(
                                            ThemeColorKey.generalTagTextColor.name,
                                            ThemeSettings.secondaryKey(),
                                            RedColorRes.cms_color_regularRed_alpha_60))
                        }
                    } else {
                        badge.setVisibility(View.GONE)
                    }
                } else {
                    badge.setText(item.badge)
                    badge.setVisibility(View.VISIBLE)

                    // The text "N" gets the badge background and secondary-key colors for both
                    // arguments; all other text gets the standard badge style with the tag text
                    // color.
                    if (item.badge == "N") {
                        StyleUtils.applyBadgeBackground(badge)
                        StyleUtils.applyTextColors(badge,
                                CartManager.instance().toAlpha(ThemeSettings.secondaryKey()),
                                CartManager.instance().toAlpha(ThemeSettings.secondaryKey()))
                    } else {
                        StyleUtils.applyBadgeStyle(badge)
                        badge.setTextColor(
                                CartManager.instance().colorForKey(
                                        ThemeColorKey.generalTagTextColor.name,
                                        ThemeSettings.secondaryKey(),
                                        RedColorRes.cms_color_regularRed_alpha_60))
                    }
                }
            } else {
                badge.setVisibility(View.GONE)
            }

            // Dispatches to a subclass override, so ContentViewHolder records its position in
            // boundPosition through super.bind.
            setPosition(position)
        }

        /**
         * Underlines the title when selected and clears it otherwise, through the shared
         * setUnderline.
         */
        override fun setSelectedState(selected: Boolean) {
            setUnderline(title, selected)
        }

        open fun setPosition(position: Int) {
            this.itemPosition = position
        }
    }

    /**
     * Holder for the CRM entry. It renders the title and icon like the base class but hides its
     * whole row unless a CRM code is stored.
     */
    class CrmItemViewHolder(view: View,
                            items: List<SideBarItem>,
                            navigation: NavigationListener?) : BaseItemViewHolder(view, items, navigation) {

        var boundPosition: Int = 0

        val crmSelectedBar: TextView = view.findViewById(R.id.sidebar_item_selected_bar)

        companion object {
            // Same value as the base DEFAULT_VALUE; inside this class the name refers to this one,
            // while bind compares with the literal 0.
            val DEFAULT_VALUE: Int = 0
        }

        init {
            title.setSingleLine()
            // Replaces the listener set by the base init with a new one of the same kind.
            view.setOnClickListener(LoadCardsDetailFunction(this, navigation, view))
        }

        override fun bind(position: Int) {
            val item: SideBarItem = items[position] as SideBarItem
            title.setText(item.sideBarTitle)

            // The selected bar is black in the first state and a fully transparent color, passed
            // through toAlpha, in the second.
            StyleUtils.applyBackground(crmSelectedBar,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.getContext().getTheme()),
                    CartManager.instance().toAlpha(Color.parseColor("#00000000")))

            if (item.drawable != 0) {
                icon.setImageResource(item.drawable)
                StyleUtils.applyImageTint(
                        icon.iconView,
                        CartManager.instance().themeColor(
                                ThemeSettings.primaryKey(),
                                R.color.default_sub_theme_color),
                        CartManager.instance().greyTone(Color.parseColor("#BBBBBB")))
                icon.setVisibility(View.VISIBLE)
            } else {
                icon.setVisibility(View.GONE)
            }

            // the entry is only shown when an online CRM code is stored
            val crmCode: String? = itemView.getContext().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).getString("com.torlanix.shop.onlineCRMCode", null)
            // The preference is read on every bind, and an empty code counts the same as a missing
            // one. Hiding alone would still leave the row's space, so the height is set to 0 as
            // well.
            if (crmCode == null || "".equals(crmCode)) {
                itemView.setVisibility(View.GONE)
                val params = itemView.getLayoutParams()
                params.height = 0
                itemView.setLayoutParams(params)
            } else {
                itemView.setVisibility(View.VISIBLE)
                // Recycled holders may have been hidden earlier, so visibility and height are both
                // restored whenever a code exists.
                itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            }
            this.boundPosition = position
        }

        override fun setPosition(position: Int) {
            this.boundPosition = position
        }
    }

    /**
     * Content rows: the base rendering plus an accessibility description chosen by content type.
     */
    class ContentViewHolder(view: View, items: List<SideBarItem>, val navigation: NavigationListener?) : BaseItemViewHolder(view, items, navigation) {

        var boundPosition: Int = 0

        init {
            // Replaces the base listener with a SectionClickListener built from the view.
            view.setOnClickListener(SectionClickListener(this, view))
        }

        override fun bind(position: Int) {
            // Runs the base bind first, which ends by calling this class's setPosition.
            super.bind(position)
            val item: SideBarItem = items[position] as SideBarItem
            // Starts empty, so an item that is not a ContentItem, or whose type matches none of
            // the three, clears any description a reused view had.
            var desResString = ""
            if (item is ContentItem) {
                if (ContentType.Article.equals((item as ContentItem).contentType)) {
                    desResString = AppContextHolder.context.getString(R.string.content_des_sidebar_article)
                } else if (ContentType.Album.equals((item as ContentItem).contentType)) {
                    desResString = AppContextHolder.context.getString(R.string.content_des_sidebar_album)
                } else if (ContentType.Video.equals((item as ContentItem).contentType)) {
                    desResString = AppContextHolder.context.getString(R.string.content_des_sidebar_video)
                }
            }
            itemView.contentDescription = desResString
        }

        override fun setPosition(position: Int) {
            this.boundPosition = position
        }
    }

    /**
     * Badge rows: the badge shows the item's badge text verbatim on a rounded background and, for
     * a BadgeItem, gets its own click handler.
     */
    class BadgeItemViewHolder(view: View, items: List<SideBarItem>, val navigation: NavigationListener?) : BaseItemViewHolder(view, items, navigation) {

        var boundPosition: Int = 0

        val badgeSelectedBar: TextView = view.findViewById(R.id.sidebar_item_selected_bar)

        init {
            title.setSingleLine()
            view.setOnClickListener(SectionClickListener(this, view))
        }

        override fun bind(position: Int) {
            val item: SideBarItem = items[position] as SideBarItem

            title.setText(item.sideBarTitle)

            StyleUtils.applyBackground(badgeSelectedBar,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.context.getTheme()),
                    itemView.getContext().getResources().getColor(R.color.transparent, itemView.context.getTheme()))

            if (item.drawable != DEFAULT_VALUE) {
                icon.setImageResource(item.drawable)
                // Unlike the other holders, this passes the primary key and a fixed grey directly
                // instead of going through CartManager.
                StyleUtils.applyImageTint(
                        icon.iconView,
                        ThemeSettings.primaryKey(),
                        Color.parseColor("#BBBBBB"))
                icon.setVisibility(View.VISIBLE)
            } else {
                icon.setVisibility(View.GONE)
            }

            if ((item.nextList != null) && item.nextList!!.size > 0) {
                arrow.setVisibility(View.VISIBLE)
            } else {
                arrow.setVisibility(View.GONE)
            }

            // Any non-null badge text is shown without numeric or promotion decoding, so "0"
            // appears as 0 here.
            if (item.badge != null) {
                badge.setText(item.badge)
                badge.setVisibility(View.VISIBLE)

                if (item is BadgeItem) {
                    // Only BadgeItem rows get a badge listener; it receives the item and the
                    // position at bind time.
                    badge.setOnClickListener(BadgeClickListener(this, item, position))
                }

                val displayMetrics: DisplayMetrics = AppContextHolder.getAppResources().getDisplayMetrics()
                // Built on every bind with a 10dp corner radius and a 32 by 19 dp size, converted
                // with the app's display metrics, and then set as the badge background.
                val drawable = GradientDrawable()
                drawable.setColor(CartManager.instance().redTone(Color.parseColor("#FF5353")))
                drawable.setCornerRadius(DisplayUtil.dpToPx(10.0f, displayMetrics).toFloat())
                drawable.setSize(DisplayUtil.dpToPx(32.0f, displayMetrics), DisplayUtil.dpToPx(19.0f, displayMetrics))
                badge.setBackground(drawable)

                StyleUtils.applyTextColors(badge,
                        CartManager.instance().toAlpha(ThemeSettings.secondaryKey()),
                        CartManager.instance().toAlpha(ThemeSettings.secondaryKey()))

                // Runs after setBackground above, on the same badge view.
                StyleUtils.applyBackground(badge,
                        CartManager.instance().accentColor(ThemeSettings.primaryKey()),
                        CartManager.instance().accentColor(ThemeSettings.primaryKey()))

            } else {
                badge.setVisibility(View.GONE)
            }

            this.boundPosition = position
        }

        override fun setPosition(position: Int) {
            this.boundPosition = position
        }
    }

    /**
     * Simple rows: title, optional icon and arrow only. bind never touches the badge view.
     */
    class SimpleItemViewHolder(view: View,
                               items: List<SideBarItem>,
                               navigation: NavigationListener?) : BaseItemViewHolder(view, items, navigation) {

        var boundPosition: Int = 0

        companion object {
            val DEFAULT_VALUE: Int = 0
        }

        init {
            title.setSingleLine()
            // A new listener of the same kind, replacing the one the base init set.
            view.setOnClickListener(LoadCardsDetailFunction(this, navigation, view))
        }

        override fun bind(position: Int) {
            val item: SideBarItem = items[position] as SideBarItem

            title.setText(item.sideBarTitle)

            if (item.drawable != DEFAULT_VALUE) {
                icon.setImageResource(item.drawable)
                StyleUtils.applyImageTint(
                        icon.iconView,
                        CartManager.instance().themeColor(
                                ThemeSettings.primaryKey(),
                                R.color.default_sub_theme_color),
                        CartManager.instance().greyTone(Color.parseColor("#BBBBBB")))
                icon.setVisibility(View.VISIBLE)
            } else {
                icon.setVisibility(View.GONE)
            }

            if ((item.nextList != null) && item.nextList!!.size > 0) {
                arrow.setVisibility(View.VISIBLE)
            } else {
                arrow.setVisibility(View.GONE)
            }

            this.boundPosition = position
        }

        override fun setPosition(position: Int) {
            this.boundPosition = position
        }
    }

    /**
     * Renders the same way as SimpleItemViewHolder, for simple link items.
     */
    class SimpleLinkViewHolder(view: View,
                               items: List<SideBarItem>,
                               navigation: NavigationListener?) : BaseItemViewHolder(view, items, navigation) {

        var boundPosition: Int = 0

        companion object {
            val DEFAULT_VALUE: Int = 0
        }

        init {
            title.setSingleLine()
            view.setOnClickListener(LoadCardsDetailFunction(this, navigation, view))
        }

        override fun bind(position: Int) {
            val item: SideBarItem = items[position] as SideBarItem
            title.setText(item.sideBarTitle)
            if (item.drawable != DEFAULT_VALUE) {
                icon.setImageResource(item.drawable)
                StyleUtils.applyImageTint(
                        icon.iconView,
                        CartManager.instance().themeColor(
                                ThemeSettings.primaryKey(),
                                R.color.default_sub_theme_color),
                        CartManager.instance().greyTone(Color.parseColor("#BBBBBB")))
                icon.setVisibility(View.VISIBLE)
            } else {
                icon.setVisibility(View.GONE)
            }

            if ((item.nextList != null) && item.nextList!!.size > 0) {
                arrow.setVisibility(View.VISIBLE)
            } else {
                arrow.setVisibility(View.GONE)
            }

            this.boundPosition = position
        }

        override fun setPosition(position: Int) {
            this.boundPosition = position
        }
    }

    /**
     * Scrolling section titles; the title view is looked up lazily, on first use.
     */
    class SectionHeaderViewHolder(view: View, val items: List<SideBarItem>) : BaseViewHolder(view) {
        val title: TextView by lazy {
            view.findViewById<TextView>(R.id.sidebar_section_header_title)
        }

        init {
            val displayMetrics: DisplayMetrics = AppContextHolder.getAppResources().getDisplayMetrics()
            // The background layer is the item background color through toAlpha; the border layer
            // is a 1dp stroke in a fixed grey.
            val background = GradientDrawable()
            background.setColor(CartManager.instance().toAlpha(
                    view.getContext().getResources().getColor(R.color.sidebar_item_background, view.getContext().getTheme())))
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT)
            val border = GradientDrawable()
            border.setStroke(DisplayUtil.dpToPx(1.0f, displayMetrics), Color.parseColor("#e5e5e5"))
            // the border layer is pushed out on the left, right and bottom so only its top line shows
            val drawable = LayerDrawable(arrayOf<Drawable>(background, border))
            // The 3dp outward inset is larger than the 1dp stroke, so the left, right and bottom
            // strokes fall wholly outside the view.
            drawable.setLayerInset(1, DisplayUtil.dpToPx(-3.0f, displayMetrics), 0, DisplayUtil.dpToPx(-3.0f, displayMetrics),
                    DisplayUtil.dpToPx(-3.0f, displayMetrics))

            view.setBackground(drawable)
        }

        override fun bind(position: Int) {
            // Rows holding another item type keep whatever title the reused view had.
            if (items[position] is SectionTitleItem) {
                val item: SectionTitleItem = items[position] as SectionTitleItem
                title.text = item.sideBarTitle
            }
        }

        /**
         * Section rows ignore selection.
         */
        override fun setSelectedState(selected: Boolean) {
        }
    }

    /**
     * Headers built from SectionHeaderItem. When showTitle is false, bind writes nothing and the
     * layout's own content stays.
     */
    class SectionTitleViewHolder(view: View, val items: List<SideBarItem>, val showTitle: Boolean) : BaseViewHolder(view) {
        val title: TextView = view.findViewById(R.id.sidebar_section_header_title)

        init {
            val displayMetrics: DisplayMetrics = AppContextHolder.getAppResources().getDisplayMetrics()
            val background = GradientDrawable()
            background.setColor(CartManager.instance().toAlpha(
                    view.getContext().getResources().getColor(R.color.sidebar_item_background)))
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT)
            val border = GradientDrawable()
            border.setStroke(DisplayUtil.dpToPx(1.0f, displayMetrics), Color.parseColor("#e5e5e5"))
            // the border layer is pushed out on the left, right and bottom so only its top line shows
            val drawable = LayerDrawable(arrayOf<Drawable>(background, border))
            drawable.setLayerInset(1, DisplayUtil.dpToPx(-3.0f, displayMetrics), 0, DisplayUtil.dpToPx(-3.0f, displayMetrics),
                    DisplayUtil.dpToPx(-3.0f, displayMetrics))

            view.setBackground(drawable)
        }

        override fun bind(position: Int) {
            if (showTitle) {
                title.text = items[position].sideBarTitle
            }
        }

        override fun setSelectedState(selected: Boolean) {
        }
    }

    /**
     * Placeholder row for an empty category; it writes the title only when the item is a
     * CategoryEmptyItem.
     */
    class CategoryEmptyViewHolder(view: View, val items: List<SideBarItem>) : BaseViewHolder(view) {
        val title: TextView by lazy {
            view.findViewById<TextView>(R.id.sidebar_category_empty_title)
        }

        override fun bind(position: Int) {
            if (items[position] is CategoryEmptyItem) {
                title.text = items[position].sideBarTitle
            }
        }

        override fun setSelectedState(selected: Boolean) {
        }
    }

    /**
     * Wraps a FrequentlyUsedView, and the wallet callback is wired to it once at creation.
     */
    class FrequentlyUsedViewHolder(view: View, val items: List<SideBarItem>, walletCallbacks: PageTypeCallback?) : BaseViewHolder(view) {
        init {
            view.findViewById<FrequentlyUsedView>(R.id.sidebar_frequently_used_item).setOnWalletItemClick(walletCallbacks)
        }

        /**
         * There is nothing per position to set.
         */
        override fun bind(position: Int) {
        }

        override fun setSelectedState(selected: Boolean) {
        }
    }

    /**
     * Language switch row: the title comes from the item, with the current language label shown
     * beside it.
     */
    class LanguageViewHolder(view: View, val items: List<SideBarItem>, val navigation: NavigationListener?) : BaseViewHolder(view) {
        var index: Int = 0
        /**
         * Assigned in bind, so reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var languageView: TextView
        val title: TextView by lazy {
            view.findViewById<TextView>(R.id.sidebar_item_title)
        }
        val selectedBar: TextView by lazy {
            view.findViewById<TextView>(R.id.sidebar_item_selected_bar)
        }
        val iconTextView: IconTextView by lazy {
            view.findViewById<IconTextView>(R.id.sidebar_item_icon)
        }

        /**
         * This styling reads the lazy views, so their lookups happen during construction.
         */
        init {
            StyleUtils.applyBackground(selectedBar,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.context.getTheme()),
                    CartManager.instance().toAlpha(Color.parseColor("#00000000")))

            StyleUtils.applyTextColors(title,
                    CartManager.instance().textColor(
                            itemView.getContext().getResources().getColor(R.color.font_side_menu)),
                    CartManager.instance().textColor(
                            Color.parseColor("#333333")))

            StyleUtils.applyTextColors(iconTextView,
                    CartManager.instance().textColor(
                            itemView.getContext().getResources().getColor(R.color.font_side_menu)),
                    CartManager.instance().textColor(
                            Color.parseColor("#333333")))

            // The first color comes from the regular theme color key, with the selected-background
            // resource and a fallback passed in; the second is the item background through
            // toAlpha.
            StyleUtils.applyBackground(itemView,
                    CartManager.instance().colorForKey(
                            ThemeColorKey.regularColor.name,
                            itemView.getContext().getResources().getColor(R.color.sidebar_item_selected_background),
                            RedColorRes.cms_color_black_945),
                    CartManager.instance().toAlpha(itemView.getContext().getResources().getColor(R.color.sidebar_item_background)))
        }

        /**
         * Each bind builds a new InstanceConfig from the view's context, so the label is read
         * afresh whenever the row is rebound.
         */
        override fun bind(position: Int) {
            this.index = position
            languageView = itemView.findViewById(R.id.sidebar_item_selected_lang)
            title.text = items[index].sideBarTitle
            languageView.text = CurrencyUtils.languageLabel(InstanceConfig(itemView.context))

            // A new ClickDispatcher on each bind replaces the listener from the previous bind.
            itemView.setOnClickListener(ClickDispatcher(this))
        }

        override fun setSelectedState(selected: Boolean) {
            setUnderline(title, selected)
        }
    }

    /**
     * Currency switch row: the title comes from the item, and the current currency is shown as its
     * symbol followed by its label.
     */
    class CurrencyViewHolder(view: View, val items: List<SideBarItem>, val navigation: NavigationListener?) : BaseViewHolder(view) {
        val title: TextView by lazy {
            view.findViewById<TextView>(R.id.sidebar_item_title)
        }
        val iconTextView: IconTextView by lazy {
            view.findViewById<IconTextView>(R.id.sidebar_item_icon)
        }
        var index: Int = 0

        init {
            // The selected bar is styled once here and not kept as a field.
            val selectedBar = view.findViewById<TextView>(R.id.sidebar_item_selected_bar)
            StyleUtils.applyBackground(selectedBar,
                    itemView.getContext().getResources().getColor(R.color.cms_color_black, itemView.context.getTheme()),
                    CartManager.instance().toAlpha(Color.parseColor("#00000000")))

            StyleUtils.applyTextColors(title,
                    CartManager.instance().textColor(
                            itemView.getContext().getResources().getColor(R.color.font_side_menu)),
                    CartManager.instance().textColor(
                            Color.parseColor("#333333")))

            StyleUtils.applyTextColors(iconTextView,
                    CartManager.instance().textColor(
                            itemView.getContext().getResources().getColor(R.color.font_side_menu)),
                    CartManager.instance().textColor(
                            Color.parseColor("#333333")))
            StyleUtils.applyBackground(itemView,
                    CartManager.instance().colorForKey(
                            ThemeColorKey.regularColor.name,
                            itemView.getContext().getResources().getColor(R.color.sidebar_item_selected_background),
                            RedColorRes.cms_color_black_945),
                    CartManager.instance().toAlpha(itemView.getContext().getResources().getColor(R.color.sidebar_item_background)))
        }

        override fun bind(position: Int) {
            this.index = position
            val currencyView: TextView = itemView.findViewById(R.id.sidebar_item_selected_currency)
            title.text = items[index].sideBarTitle
            val instanceConfig = InstanceConfig(itemView.context)
            // Example: the symbol "$" with the label "USD" gives "$ USD".
            val currencyString = String.format("%s %s", instanceConfig.currencySymbol(), CurrencyUtils.currencyLabel(instanceConfig))
            currencyView.text = currencyString

            itemView.setOnClickListener(ClickDispatcher(this))
        }

        override fun setSelectedState(selected: Boolean) {
            setUnderline(title, selected)
        }

    }

    /**
     * View type ids and the selection state shared by the adapter and all its holders.
     */
    companion object {

        /**
         * RecyclerView pools holders by view type, so every value must stay distinct; the values
         * need not be contiguous.
         */
        const val TypePlain = 1
        const val TypeSectionTitle = 2
        const val TypeCrm = 3
        const val TypeNull = 8
        const val TypeSubCategory = 9
        const val TypeCategory = 10
        const val TypeActivity = 11
        const val TypeLink = 12
        const val TypeContent = 13
        const val TypeSimpleLink = 14
        const val TypeScrollTitle = 16
        const val TypeBadgeItem = 17
        const val TypeLifeCategory = 18
        const val TypeExpandableSubCategory = 19
        const val TypeSectionWrap = 20
        const val TypeFanPageItem = 21
        const val TypeSampleLanguage = 22
        const val TypeCurrency = 23
        const val TypeCategoryEmpty = 24
        const val TypeGrandChildItem = 25
        const val TypeSimple = 26
        const val TypeFrequentlyUsed = 6430

        /**
         * Shared by all adapter instances, and -1 selects nothing. Changing it does not refresh
         * any row; onBindViewHolder reads it only when a row binds.
         */
        var selectedPosition: Int = -1

        /**
         * When selected, the paint flags become underline alone, dropping any other flags the text
         * had; when deselected, they are set to 0. Either way the anti-alias flag is cleared, and
         * the last line turns it back on.
         */
        fun setUnderline(text: TextView, selected: Boolean) {
            if (selected) {
                // ORs the underline bit into flags that already equal underline alone, so the
                // result is still just underline.
                text.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
                val flag: Int = text.getPaintFlags()
                text.setPaintFlags(flag or Paint.UNDERLINE_TEXT_FLAG)
            } else {
                text.setPaintFlags(0)
                if ((text.getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG) ==
                        Paint.UNDERLINE_TEXT_FLAG) {
                    val flag: Int = text.getPaintFlags()
                    text.setPaintFlags(flag xor (Paint.UNDERLINE_TEXT_FLAG))
                }
            }
            // Needed because both branches replace the whole flag set, which removes anti-aliasing
            // from the text paint.
            text.getPaint().setAntiAlias(true)
        }
    }
}
