package com.torlanix.data.model.brivanor

/** A store the member keeps as a favourite: its location id and name. */
data class FavoriteLocation(val id: Int = 0, val name: String? = null)
