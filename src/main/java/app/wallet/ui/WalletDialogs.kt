/*
 * Activity extensions that show error dialogs, swap fragments in the content container and finish
 * with a result. The error functions map a type to a title and description and show them through
 * showErrorDialog, with the type's own handler as the callback. All fragment changes end in
 * commitFragment.
 */
package app.wallet.ui

import app.wallet.ui.StringIds as StringRes
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.PasscodeErrorAction
import com.garravio.sdk.wallet.PasscodeValidateSettings
import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.StackOperation

/**
 * Collects one message per disabled passcode rule. Null settings, or settings that allow every
 * rule, yield null, so callers show no description.
 */
internal fun FragmentActivity.buildErrorMessage(settings: PasscodeValidateSettings?): String? {
  val errorReasons = mutableListOf<String>()

  settings?.run {
    if (!allowDuplicatedNumbers)
      errorReasons.add(getString(StringRes.error_dialog_no_repeat_number))

    if (!allowConsecutiveNumbers)
      errorReasons.add(getString(StringRes.error_dialog_no_consecutive_number))

    if (!allowSameWithCellPhone)
      errorReasons.add(getString(StringRes.error_dialog_no_phone_number))
  }

  return if (errorReasons.isNotEmpty()) {
    val separator = getString(StringRes.error_message_separator) + "\n"
    val suffix = getString(StringRes.error_message_suffix)
    // With reasons A and B, the result is A, then the separator and a line break, then B, then the
    // suffix once at the end.
    errorReasons.joinToString(separator = separator, postfix = suffix)
  } else {
    null
  }
}

internal fun FragmentActivity.showVerifyError(type: DialogErrorType) {
  val (title, description) = when (type) {
    // Only Restricted gets a title; every other type shows a description alone.
    DialogErrorType.UserStatusIncorrect -> null to getString(StringRes.user_status_incorrect_desc)
    DialogErrorType.Restricted -> {
      val restrictedTitle = getString(StringRes.error_dialog_verify_restricted_title)
      val restrictedDesc = getString(StringRes.error_dialog_verify_restricted_desc)

      restrictedTitle to restrictedDesc
    }

    else -> null to getString(StringRes.error_dialog_system_description)
  }

  showErrorDialog(title, description) { type.handler(this) }
}

internal fun FragmentActivity.commitFragment(
  fragment: Fragment,
  bundle: Bundle = Bundle(),
  stackOperation: StackOperation,
  targetBack: String? = null
) {
  val layout = R.id.content_fragment
  val animation = FragmentAnimation()

  // allowStateLoss lets the commit run after the activity's state is saved, though the change may
  // be lost on restore.
  supportFragmentManager.commit(allowStateLoss = true) {
    // -1 marks an unset animation. Custom animations are applied as soon as any of the four is
    // set.
    if (animation.enter != -1 || animation.exit != -1 || animation.popEnter != -1 || animation.popExit != -1) {
      setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
    }

    fragment.arguments = bundle
    when (stackOperation) {
      StackOperation.AddStack -> {
        addToBackStack(fragment::class.java.name)
        replace(layout, fragment, fragment::class.java.name)
      }
      StackOperation.PopStackAndAdd -> {
        // With targetBack null, the inclusive pop clears the whole back stack before the new
        // fragment is added as a fresh entry.
        supportFragmentManager.popBackStack(targetBack, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        addToBackStack(fragment::class.java.name)
        replace(layout, fragment, fragment::class.java.name)
      }

      // PopStack adds nothing to the transaction. It pops synchronously up to and including
      // targetBack, or clears the whole stack when targetBack is null.
      StackOperation.PopStack -> supportFragmentManager.popBackStackImmediate(
        targetBack,
        FragmentManager.POP_BACK_STACK_INCLUSIVE
      )

      // Replace records no back stack entry, so popping cannot bring back the replaced fragment.
      StackOperation.Replace -> replace(layout, fragment, fragment::class.java.name)
      else -> {}
    }
  }
}

/** The call form of commitFragment with the activity first; mask bits 2 and 8 take bundle's and targetBack's defaults. */
internal fun commitFragment(
  activity: FragmentActivity,
  fragment: Fragment,
  bundle: Bundle?,
  stackOperation: StackOperation,
  targetBack: String? = null,
  mask: Int = 0
) = activity.commitFragment(fragment, if (mask and 2 != 0) Bundle() else bundle!!, stackOperation, if (mask and 8 != 0) null else targetBack)

/**
 * Forwards to commitFragment with targetBack left null.
 */
internal fun FragmentActivity.navigateTo(fragment: Fragment, bundle: Bundle = Bundle(), type: StackOperation) =
  commitFragment(fragment, bundle, type)

internal fun FragmentActivity.showWalletError(type: PasscodeErrorAction, settings: PasscodeValidateSettings?) {
  val (title, description) = when (type) {
    PasscodeErrorAction.UncaughtError -> null to getString(StringRes.error_dialog_system_description)
    // buildErrorMessage may return null, leaving this dialog with a title only.
    PasscodeErrorAction.PasscodeInvalid -> getString(StringRes.error_dialog_passcode_invalid_title) to buildErrorMessage(settings)
    PasscodeErrorAction.UserStatusIncorrect -> null to getString(StringRes.user_status_incorrect_desc)
    PasscodeErrorAction.PasscodeConfirmedIncorrect ->
      null to getString(StringRes.error_dialog_passcode_incorrect_description)
  }

  showErrorDialog(title, description) { type.action(this) }
}

internal fun FragmentActivity.finishWithResult(
  resultCode: ResultCode = ResultCode.Success,
  redirectUrl: String = "",
  errorMessage: String = ""
) {
  // The result code travels as its enum name. The URL and message default to empty strings, never
  // null.
  val replyData = Intent().apply {
    putExtra("walletResultCode", resultCode.name)
    putExtra("walletRedirectUrl", redirectUrl)
    putExtra("walletErrorMessage", errorMessage)
  }

  // RESULT_OK is sent for every code, so callers must read walletResultCode to tell outcomes
  // apart.
  setResult(Activity.RESULT_OK, replyData)
  finish()
}

internal fun FragmentActivity.showErrorDialog(
  title: String? = null,
  description: String? = null,
  positiveButtonText: String? = null,
  onClick: () -> Unit = NoOpAction
) {
  ErrorDialogFragment2().apply {
    this.title = title
    this.description = description
    this.positiveButtonText = positiveButtonText
    onDismiss = CallbackWrapperAction(onClick)
  }.show(supportFragmentManager, "wallet.error")
}
