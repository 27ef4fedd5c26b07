package com.torlanix.data.model.customui.type

/** The kinds of custom-UI sections; each kind has its own view. */
enum class CustomUISectionType { BottomBarIcon, TopBarIcon, ShopLogo, TopBarImage, SearchBar, SideBarIcon }
