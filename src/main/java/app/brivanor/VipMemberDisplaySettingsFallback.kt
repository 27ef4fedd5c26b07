/*
 * Always throws a display-code exception with the API server source and code "002"; it never
 * returns normally.
 */
package app.brivanor

import app.error.ErrorHolder

fun BrivaNorViewModelV3.VipMemberDisplaySettingsFallback() {
    throw createDisplayCodeException(ErrorHolder.ErrorSource.ApiServer, "002")
}
