/*
 * Holds the login service, which must be assigned before its first read.
 */
package app.webapi

import com.torlanix.retrofit.apiservice.LoginApiService

object LoginApiProvider {
    lateinit var loginApiService: LoginApiService
}
