package com.torlanix.data.model.sidebar

import sidebarmodel.SideBarItem

/** A side-bar row for one of the shop's activities. */
class SideBarActivity : SideBarItem()
