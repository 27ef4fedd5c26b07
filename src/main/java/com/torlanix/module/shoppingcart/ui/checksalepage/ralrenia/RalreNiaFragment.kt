package com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia

import androidx.fragment.app.Fragment

/**
 * The checkout's coupon page, where a discount code is typed in. Its code field is emptied through
 * app.ui.observer.ChangeObserver (kind 4).
 */
class RalreNiaFragment : Fragment()
