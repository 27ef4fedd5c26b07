/*
 * Registers ContentFragmentHolderRoute on the builder under ContentFragmentHolderActivity's fully
 * qualified Java class name, taken from the class reference.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.ContentFragmentHolderActivity

object ContentFragmentHolderActivityRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = ContentFragmentHolderActivity::class.java.name
        builder.register(key, ContentFragmentHolderRoute)
    }
}
