/*
 * Turns a failed settings load into a thrown exception. Because run returns Nothing, callers can
 * use it wherever any type is expected.
 */
package app.brivanor

import app.error.ErrorHolder

/** BrivaNorViewModelV3.getVipMemberSettings 取會員專區設定失敗時：拋出代碼 "001" 的 DisplayCodeException。 */
internal class BrivaNorSettingsErrorHandler(private val viewModel: BrivaNorViewModelV3) {
    fun run(): Nothing {
        throw viewModel.createDisplayCodeException(ErrorHolder.ErrorSource.CDN, "001")
    }
}
