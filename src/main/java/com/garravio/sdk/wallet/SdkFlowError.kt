/*
 * UserStatusIncorrect and UncaughtError act by triggering a back press on the activity, while the
 * three passcode errors keep the default empty action and do nothing.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

/**
 * SDK 流程错误：每个枚举绑定一个对 FragmentActivity 的处理动作.
 */
enum class SdkFlowError(
    val action: (FragmentActivity) -> Unit = {},
) {
  UserStatusIncorrect({ activity -> activity.onBackPressedDispatcher.onBackPressed() }),
  PasscodeIncorrect,
  PasscodeConfirmedIncorrect,
  PasscodeInvalid,
  UncaughtError({ activity -> activity.onBackPressedDispatcher.onBackPressed() }),
  ;

  companion object
}
