package com.torlanix.data.model.infomodule.videodetailv2

/** The detail of an info module's video (the row model VideoDetailItem holds it). */
class InfoModuleVideoDetailData
