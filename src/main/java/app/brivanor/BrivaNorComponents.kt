package app.brivanor

import app.memberdata.LocalDataStore

/** The member zone's shared parts: the store its last answers are kept in. */
interface BrivaNorComponents {
    companion object {
        private val instance: BrivaNorComponents = BrivaNorComponentsImpl()

        @JvmStatic
        fun get(): BrivaNorComponents = instance
    }
}

class BrivaNorComponentsImpl : BrivaNorComponents {
    val dataSaver = LocalDataStore()
}
