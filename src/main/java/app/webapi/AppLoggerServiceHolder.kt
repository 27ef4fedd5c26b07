/*
 * Holds one shared AppLoggerService, which must be assigned before its first read.
 */
package app.webapi

import com.torlanix.retrofit.apiservice.AppLoggerService

object AppLoggerServiceHolder {
    lateinit var appLoggerService: AppLoggerService
}
