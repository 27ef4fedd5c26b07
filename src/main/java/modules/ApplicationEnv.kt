package modules

import moduleshell.ModuleProviderShell

/** The modules loaded at start, and the main one among them. */
object ApplicationEnv {
    @JvmStatic
    var moduleApplications: List<ModuleApplication> = emptyList()

    @JvmStatic
    fun getMainModule(): ModuleProviderShell =
        moduleApplications.filterIsInstance<ModuleProviderShell>().first()
}
