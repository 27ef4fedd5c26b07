/*
 * Lists region codes and turns a string into one of them.
 */
package app.config

import java.util.Locale

enum class RegionCode(val value: String) {

    Tw("tw"),
    Hk("hk"),
    My("my"),
    Px("px"),
    None("none");

    companion object {

        /**
         * Both sides are lowercased with Locale.ROOT, so "HK" gives Hk. Any unmatched string falls
         * back to None.
         */
        fun findByType(type: String): RegionCode {
            return values()
                .find { it.value.lowercase(Locale.ROOT) == type.lowercase(Locale.ROOT) }
                ?: None
        }
    }
}
