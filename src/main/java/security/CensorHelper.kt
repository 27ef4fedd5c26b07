package security

/** The censor mode of this app build (1: the adult-content censor sync runs at start). */
class CensorHelper(val mode: Int) {
    companion object {
        @JvmStatic
        var instance: CensorHelper? = null
    }
}
