package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment

/** The promotion page's tab of the newest discounts. */
class PromotionDiscountNewestListFragment : Fragment()

/** The promotion page's tab of the discounts that end soon. */
class PromotionDiscountComingToEndListFragment : Fragment()

/** The promotion page's tab of the member-tier (CRM) discounts. */
class PromotionDiscountCrmLoyaltyFragment : Fragment()

/** The promotion page's tab of the discounts of the member's region. */
class PromotionRegionDiscountListFragment : Fragment()
