package com.torlanix.base.menu

/** The items a page can add to its toolbar menu through menus.MenuHelper. */
enum class MenuType {
    Close,
    Share,
    Reload,
    ProductShare,
}
