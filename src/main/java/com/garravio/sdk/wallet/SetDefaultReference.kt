/*
 * Callback that starts setting a card as default, launched in the view model's own scope and
 * guarded by isSettingDefault.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.CreditCardManageViewModel
import app.wallet.ui.CreditCardSetDefaultCoroutine
import kotlinx.coroutines.launch

class SetDefaultReference(private val receiver: CreditCardManageViewModel) :
    (CreditCardManageItemData) -> Unit {
  override fun invoke(p1: CreditCardManageItemData) {
    // 已在设置默认卡时不再重复发起
    if (!receiver.isSettingDefault) {
      // The flag is raised before launching, so any further call is ignored for as long as it
      // stays true.
      receiver.isSettingDefault = true
      receiver.viewModelScope.launch(block = CreditCardSetDefaultCoroutine(receiver, p1))
    }
  }
}
