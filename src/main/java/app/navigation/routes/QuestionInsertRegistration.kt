package app.navigation.routes

import com.torlanix.web.QuestionInsertFragment
import routebuilder.RouteBuilder as RouteRegistry

object QuestionInsertRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Registers the fragment under its class name, mapped to QuestionInsertFragmentRoute metadata.
        registry.register(QuestionInsertFragment::class.java.name, QuestionInsertFragmentRoute)
    }
}
