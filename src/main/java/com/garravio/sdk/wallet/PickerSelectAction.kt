package com.garravio.sdk.wallet

/** 回调选中结果后关闭当前弹窗。 */
class PickerSelectAction(private val self: CardSwitchBottomSheet) : (Int) -> Unit {
  override fun invoke(selectedIndex: Int) {
    // onConfirm may be null; the safe call then skips it, but the sheet is still dismissed.
    self.onConfirm?.invoke(selectedIndex)
    self.dismiss()
  }
}
