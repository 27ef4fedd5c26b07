package com.torlanix.navigationpage.multilayer

import androidx.fragment.app.Fragment

/** The multi-layer navigation page; its back button leaves it (ClickActionListener kind 8). */
class MultiLayerNavigationFragment : Fragment()
