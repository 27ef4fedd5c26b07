package com.torlanix.data.bffmodel.salepage

/** A shop category related to a sale page (BFF). */
data class RelatedCategory(val id: Int, val name: String)
