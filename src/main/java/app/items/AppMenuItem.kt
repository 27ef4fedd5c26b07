package app.items

/** An entry of the app's menu, handed to an [AppItemHolder] with the activity that shows it. */
class AppMenuItem
