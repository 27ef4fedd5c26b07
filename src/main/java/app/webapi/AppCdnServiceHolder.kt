/*
 * Holds one shared AppCdnService, which must be assigned before its first read.
 */
package app.webapi

import com.torlanix.retrofit.apiservice.AppCdnService

object AppCdnServiceHolder {
    lateinit var appCdnService: AppCdnService
}
