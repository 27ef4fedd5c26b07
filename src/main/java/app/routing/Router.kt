package app.routing

/** A module's route table, as the router takes it. */
typealias Router = nyrouter.RouterConfig
