/*
 * Wraps CardSwitchBottomSheet.dismiss as a () -> Unit so it can be passed as a plain callback.
 */
package com.garravio.sdk.wallet

/** 关闭当前弹窗。 */
class DismissDialogAction(private val self: CardSwitchBottomSheet) : () -> Unit {
  override fun invoke() {
    self.dismiss()
  }
}
