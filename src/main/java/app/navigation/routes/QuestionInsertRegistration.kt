package app.navigation.routes

import routebuilder.RouteBuilder

object QuestionInsertRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        // Registers the fragment under its class name, mapped to QuestionInsertFragmentRoute metadata.
        registry.register("com.torlanix.web.QuestionInsertFragment", QuestionInsertFragmentRoute)
    }
}
