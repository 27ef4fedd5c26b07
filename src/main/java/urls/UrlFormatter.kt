package urls

import app.config.AppConfig

/** Builds a web page address: the scheme already in [prefix], the configured host, then [path]. */
object UrlFormatter {
    fun buildUrl(hostProvider: AppConfig, prefix: StringBuilder, path: String): String =
        prefix.append(hostProvider.getHost()).append(path).toString()
}
