package app.navigation.routes

import com.torlanix.product.instruction.BrireDexInstructionFragment
import routebuilder.RouteBuilder as RouteRegistry

object BrireDexInstructionRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Registers the instruction fragment by class name against BrireDexInstructionFragmentRoute
        // metadata.
        registry.register(BrireDexInstructionFragment::class.java.name, BrireDexInstructionFragmentRoute)
    }
}
