package app.memberdata

/** Set while the member zone waits to show: cleared once it hands on to the member info page. */
object BrivaNorFlag {
    @JvmStatic
    var active = false
}
