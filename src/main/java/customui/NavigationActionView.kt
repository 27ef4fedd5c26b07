package customui

import com.torlanix.data.model.customui.NavigationAction

/** A section view whose tap carries out an action. */
interface NavigationActionView {
    val action: NavigationAction
}
