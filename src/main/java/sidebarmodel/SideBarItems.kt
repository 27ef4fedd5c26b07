/*
 * Every class here is an empty SideBarItem subclass, so each row keeps its title, icon, badge,
 * children and page name in the base class; only ContentItem adds a field, an optional
 * ContentType.
 */
package sidebarmodel

import content.ContentType

// The kinds of side-bar rows; SideBarAdapter picks a row's layout and holder by its kind.

class SectionHeaderItem : SideBarItem()

class PlainItem : SideBarItem()

class ContentItem(var contentType: ContentType? = null) : SideBarItem()

class CrmItem : SideBarItem()

open class CategoryItem : SideBarItem()

/**
 * Extends CategoryItem, so an is-CategoryItem check matches sub-category rows too.
 */
class SubCategoryItem : CategoryItem()

class LinkItem : SideBarItem()

class SimpleLinkItem : SideBarItem()

class SimpleItem : SideBarItem()

class SectionTitleItem : SideBarItem()

class CategoryEmptyItem : SideBarItem()

class BadgeItem : SideBarItem()

class ExpandableCategoryItem : SideBarItem()

class ExpandableSubCategoryItem : SideBarItem()

class GrandchildItem : SideBarItem()

class FanPageItem : SideBarItem()

class FrequentlyUsedItem : SideBarItem()

class LanguageItem : SideBarItem()

class CurrencyItem : SideBarItem()
