package app.quaretix

/** Told when a chip is tapped: whether the tap checked it, and the chip's view. */
fun interface CheckActionListener {
    fun onCheckedChange(checked: Boolean, clickedView: ChipView)
}
