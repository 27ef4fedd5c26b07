/*
 * Gives a route's builder block access to the RouteMeta it configures. Argument methods write
 * straight into meta.extras, while navigator setters are stored on the meta as untyped setters
 * that run later, through applySetters, on whichever navigator opens the route. Many methods are
 * aliases of one another.
 */
package com.torlanix.nineyirouter

import android.os.Bundle
import interceptor.InterceptInfo
import interceptor.InterceptInfoScope
import interceptor.Interceptor
import kotlin.reflect.KClass
import router.navigator.ActivityNavigator
import router.navigator.FragmentNavigator

/** The scope of RouteMeta.withInfo: the route's arguments and its navigator's settings. */
class RouteInfo(private val meta: RouteMeta) {

    /**
     * Setting bundle replaces the meta's extras outright, while putExtras merges into the current
     * extras.
     */
    var bundle: Bundle
        get() = meta.extras
        set(value) {
            meta.extras = value
        }

    fun bundle(supplier: () -> Bundle) {
        bundle = supplier()
    }

    fun arguments(supplier: () -> Bundle) = bundle(supplier)

    fun setArguments(bundle: Bundle) {
        this.bundle = bundle
    }

    fun withBundle(bundle: Bundle) = setArguments(bundle)

    fun putExtras(extras: Bundle) = meta.extras.putAll(extras)

    fun activity(setter: ActivityNavigator.() -> Unit) = addSetter(setter)

    fun fragment(setter: FragmentNavigator.() -> Unit) = addSetter(setter)

    fun setFragment(setter: (FragmentNavigator) -> Unit) = addSetter(setter)

    /**
     * getOrPut keeps one InterceptInfo per interceptor class name, so repeated calls configure the
     * same object.
     */
    fun withInterceptInfo(interceptor: KClass<out Interceptor>, configure: (InterceptInfoScope) -> Unit) =
        configure(InterceptInfoScope(meta.interceptInfos.getOrPut(interceptor.java.name) { InterceptInfo() }))

    /** The setter runs on the navigator that opens the route when it is of type N. */
    inline fun <reified N> addSetter(noinline setter: (N) -> Unit) = addSetter(N::class.java, setter)

    fun <N> addSetter(type: Class<N>, setter: (N) -> Unit) = meta.addSetter {
        // The type check skips a setter whose navigator type differs, so a fragment setter has no
        // effect when an activity navigator opens the route.
        if (type.isInstance(it)) setter(type.cast(it)!!)
    }
}
