/*
 * Reads a custom-UI section in two passes. A plain read as the wrapper finds
 * sectionBaseInfo.sectionType. For bar icons, the shop logo and the search bar, the same JSON is
 * then read again as the matching class. Any other type keeps the first result.
 */
package com.torlanix.data.gson

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.type.CustomUISectionType
import java.lang.reflect.Type

/** Reads a custom-UI section as the class of its sectionBaseInfo.sectionType. */
class CustomUISectionDeserializer : JsonDeserializer<CustomUISectionWrapper> {
    /**
     * A fresh Gson has no custom adapters registered, so its fromJson calls here never come back
     * into this deserializer.
     */
    private val gson = Gson()

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): CustomUISectionWrapper {
        val base = gson.fromJson(json, CustomUISectionWrapper::class.java)
        val type = when (base.sectionBaseInfo.sectionType) {
            CustomUISectionType.BottomBarIcon, CustomUISectionType.TopBarIcon, CustomUISectionType.SideBarIcon -> CustomUIBarIconData::class.java
            CustomUISectionType.ShopLogo -> CustomUIShopLogoData::class.java
            CustomUISectionType.SearchBar -> CustomUISearchBarData::class.java
            else -> return base
        }
        return gson.fromJson(json, type)
    }
}
