package menu

/** The main page's options menu; [menuRes] 0 shows none. */
class MenuHelper(val menuRes: Int)
