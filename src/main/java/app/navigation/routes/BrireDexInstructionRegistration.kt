package app.navigation.routes

import routebuilder.RouteBuilder as RouteRegistry

object BrireDexInstructionRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Registers the instruction fragment by class name against BrireDexInstructionFragmentRoute
        // metadata.
        registry.register("com.torlanix.product.instruction.BrireDexInstructionFragment", BrireDexInstructionFragmentRoute)
    }
}
