package extras

import android.os.Bundle

/** Extras a route hands on to its page; [DEFAULT] hands none. */
class ExtrasHolder(val bundle: Bundle) {
    companion object {
        @JvmField
        val DEFAULT = ExtrasHolder(Bundle.EMPTY)
    }
}
