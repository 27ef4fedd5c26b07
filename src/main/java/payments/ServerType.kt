package payments

/** The wallet server type as kept in the prefs "garravio.servertype" (by name). */
enum class ServerType { Sandbox, Production }
