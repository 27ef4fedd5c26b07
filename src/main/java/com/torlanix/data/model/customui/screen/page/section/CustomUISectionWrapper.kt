package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.CustomUISectionType

/** One section of a custom-UI page; the kinds with data of their own are the subclasses below. */
open class CustomUISectionWrapper(val sectionBaseInfo: SectionBaseInfo = SectionBaseInfo()) {

    data class SectionBaseInfo(
        val sectionId: String? = null,
        val sectionType: CustomUISectionType? = null,
        val action: NavigationAction = NavigationAction.None,
        val actionMeta: ActionMeta? = null,
    )

    data class ActionMeta(val url: String? = null)
}

/** An icon of a bar: its name and its glyphs (NavIcon values) when normal and active. */
class CustomUIBarIconData(
    sectionBaseInfo: SectionBaseInfo = SectionBaseInfo(),
    val customName: CustomName? = null,
    val icon: Icon? = null,
) : CustomUISectionWrapper(sectionBaseInfo) {
    val action: NavigationAction get() = sectionBaseInfo.action
    val actionMeta: ActionMeta? get() = sectionBaseInfo.actionMeta

    data class CustomName(val text: String? = null)

    data class Icon(val normal: String? = null, val active: String? = null)
}

class CustomUIShopLogoData(
    sectionBaseInfo: SectionBaseInfo = SectionBaseInfo(),
    val customShopLogoUrl: String? = null,
) : CustomUISectionWrapper(sectionBaseInfo)

class CustomUISearchBarData(sectionBaseInfo: SectionBaseInfo = SectionBaseInfo()) : CustomUISectionWrapper(sectionBaseInfo)
