package modules

/** A module of the app, found at start through java.util.ServiceLoader (META-INF/services). */
interface ModuleApplication
