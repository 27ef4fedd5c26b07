package com.torlanix.data.model.infomodule.albumdetailv2

/** The detail of an info module's album (the row model AlbumDetailItem holds it). */
class InfoModuleAlbumDetailData
