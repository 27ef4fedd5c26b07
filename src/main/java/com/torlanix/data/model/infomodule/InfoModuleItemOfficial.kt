package com.torlanix.data.model.infomodule

/** One of the shop's official info-module posts (article, album, video): its title, main picture and kind. */
class InfoModuleItemOfficial(
    @JvmField val ModuleTitle: String? = null,
    @JvmField val MainPicURL: String? = null,
    @JvmField val InfoModuleTypeDesc: String = "",
)
