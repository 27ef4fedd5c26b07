package app.navigation.routes

import routebuilder.RouteBuilder as RouteRegistry

object QuestionInsertRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Registers the fragment under its class name, mapped to QuestionInsertFragmentRoute metadata.
        registry.register("com.torlanix.web.QuestionInsertFragment", QuestionInsertFragmentRoute)
    }
}
