package app.navigation.routes

import routebuilder.RouteBuilder

object BrireDexInstructionRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        // Registers the instruction fragment by class name against BrireDexInstructionFragmentRoute
        // metadata.
        registry.register("com.torlanix.product.instruction.BrireDexInstructionFragment", BrireDexInstructionFragmentRoute)
    }
}
