package support

import app.webapi.WebApiClient
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import java.io.IOException
import java.lang.reflect.Proxy

/** Runs [block] while every request of WebApiClient's service fails as with no network. */
fun <T> offline(block: () -> T): T {
    val online = WebApiClient.webApiService
    WebApiClient.webApiService = Proxy.newProxyInstance(WebApiServiceKt::class.java.classLoader, arrayOf(WebApiServiceKt::class.java)) { _, _, _ ->
        throw IOException("no network")
    } as WebApiServiceKt
    try {
        return block()
    } finally {
        WebApiClient.webApiService = online
    }
}
