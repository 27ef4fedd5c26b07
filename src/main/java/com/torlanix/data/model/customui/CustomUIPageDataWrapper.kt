package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/**
 * One custom-UI page (a bar or the side bar's frequently used block): its sections, where they
 * sit (section ids by position) and its look.
 */
data class CustomUIPageDataWrapper(
    val sections: List<CustomUISectionWrapper> = emptyList(),
    val layoutStructure: LayoutStructure? = null,
    val pageAttribute: PageAttribute? = null,
) {
    data class LayoutStructure(val left: List<String>? = null, val center: List<String>? = null, val right: List<String>? = null)

    data class PageAttribute(val backgroundColor: String? = null)
}
