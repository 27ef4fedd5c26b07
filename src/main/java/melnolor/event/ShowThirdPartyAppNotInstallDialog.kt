/*
 * Value holder wrapping one AppInfo, with data-class equality and copy.
 */
package melnolor.event

import thirdparty.AppInfo

data class ShowThirdPartyAppNotInstallDialog(val appInfo: AppInfo)
