package com.torlanix.sidebar.newsidebar

/** The sections of the navigation page, which the shop orders by name (AppConfig.sidebarModuleOrder). */
enum class SidebarModule { Category, InfoModule, RetailStore }
