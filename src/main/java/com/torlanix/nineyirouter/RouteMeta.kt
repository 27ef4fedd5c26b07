package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.airport.RouteType
import extras.ExtrasHolder
import interceptor.InterceptInfo
import router.navigator.Navigator

/**
 * A route built from a key: where it goes (loaded by class name), what it carries, and the
 * navigator settings given through [withInfo]. Parcelable, so that a diverted route (login) can
 * be carried in a Bundle and opened later; the navigator settings stay behind.
 */
class RouteMeta(
    val path: String,
    val className: String?,
    val routeType: RouteType,
    val interceptors: List<String>,
    var enterAnim: Int = -1,
    var exitAnim: Int = -1,
) : Parcelable {

    var extras = Bundle()
    var flags: Int? = null
    val resultConfig = ResultConfig()
    private val setters = mutableListOf<(Navigator) -> Unit>()

    /** Per-interceptor settings by interceptor class name, given through RouteInfo.withInterceptInfo. */
    val interceptInfos = HashMap<String, InterceptInfo>()

    val args: Bundle
        get() = extras

    @Throws(ClassNotFoundException::class)
    fun getDestinationClass(): Class<*> = Class.forName(className ?: throw ClassNotFoundException(path))

    fun withInfo(block: RouteInfo.() -> Unit): RouteMeta = apply { RouteInfo(this).block() }

    fun setInfo(block: RouteInfo.() -> Unit): RouteMeta = withInfo(block)

    /** Lets [block] set the flags of the intent that starts the route's activity. */
    fun withIntent(block: (android.content.Intent) -> Unit): RouteMeta =
        apply { flags = android.content.Intent().setFlags(flags ?: 0).also(block).flags }

    /** Adds [holder]'s extras to those the route hands its page. */
    fun withExtras(holder: ExtrasHolder): RouteMeta = apply { extras.putAll(holder.bundle) }

    fun addBundler(block: RouteInfo.() -> Unit): RouteMeta = withInfo(block)

    /** Applies a route's settings ([config], such as the flags it opens with). */
    fun applyConfig(config: (RouteMeta) -> Unit): RouteMeta = apply(config)

    fun addSetter(setter: (Navigator) -> Unit) {
        setters.add(setter)
    }

    fun applySetters(navigator: Navigator) = setters.forEach { it(navigator) }

    /** Without a context (a detached fragment's), the route opens from the router's own context. */
    @JvmOverloads
    fun navigate(context: Context?, callback: ((RouteMeta) -> Unit)? = null) =
        NyRouter.routerService.navigate(this, context ?: NyRouter.context!!, callback)

    @JvmOverloads
    fun navigate(fragment: Fragment, callback: ((RouteMeta) -> Unit)? = null) =
        navigate(fragment.requireActivity(), callback)

    @JvmOverloads
    fun start(context: Context?, callback: ((RouteMeta) -> Unit)? = null) = navigate(context, callback)

    fun open(context: Context?, callback: ((RouteMeta) -> Unit)? = null) = navigate(context, callback)

    fun launch(context: Context?) = navigate(context, null)

    class ResultConfig {
        var requestCode = -1
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeString(className)
        dest.writeString(routeType.name)
        dest.writeStringList(interceptors)
        dest.writeInt(enterAnim)
        dest.writeInt(exitAnim)
        dest.writeBundle(extras)
        dest.writeValue(this.flags)
        dest.writeInt(resultConfig.requestCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteMeta> {
            override fun createFromParcel(source: Parcel): RouteMeta {
                val meta = RouteMeta(
                    source.readString()!!,
                    source.readString(),
                    RouteType.valueOf(source.readString()!!),
                    source.createStringArrayList()!!,
                    source.readInt(),
                    source.readInt(),
                )
                meta.extras = source.readBundle(RouteMeta::class.java.classLoader) ?: Bundle()
                meta.flags = source.readValue(Int::class.java.classLoader) as Int?
                meta.resultConfig.requestCode = source.readInt()
                return meta
            }

            override fun newArray(size: Int) = arrayOfNulls<RouteMeta>(size)
        }
    }
}
