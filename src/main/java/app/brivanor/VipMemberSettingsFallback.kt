/*
 * Always throws a display-code exception with the API server source and code "001"; it never
 * returns normally.
 */
package app.brivanor

import app.error.ErrorHolder

fun BrivaNorViewModelV3.VipMemberSettingsFallback() {
    throw createDisplayCodeException(ErrorHolder.ErrorSource.ApiServer, "001")
}
