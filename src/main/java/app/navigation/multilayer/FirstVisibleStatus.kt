package app.navigation.multilayer

/** Where the first layer's list rests: its first visible row and that row's offset. */
data class FirstVisibleStatus(val firstVisibleItemIndex: Int = 0, val firstVisibleItemScrollOffset: Int = 0)
