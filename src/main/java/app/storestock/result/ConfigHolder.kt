/*
 * Captures the cache key once, when the holder is constructed.
 */
package app.storestock.result

import app.config.AppConfig

class ConfigHolder {
    val cacheKey: Int = AppConfig.getCacheKey()
}
