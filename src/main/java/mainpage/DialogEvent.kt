package mainpage

import com.torlanix.MainState

/** The start-up dialog the main page is to show now. */
data class DialogEvent(val type: MainState.DialogType)
