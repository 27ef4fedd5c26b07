package com.torlanix.cms

/** The kind of page a CMS layout fills: the shop home, a hidden page or a custom page. */
enum class CmsPageType {
    MainPage,
    HiddenPage,
    CustomPage,
}
