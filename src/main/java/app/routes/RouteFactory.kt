/*
 * Builds RouteMeta objects for the app's destinations from NyRouter route names. Each builder
 * attaches its arguments inside withInfo { bundle { ... } }, creating a fresh Bundle and writing
 * values through BundleWriter with an explicit class. Only openConsumeDetail puts values directly
 * and navigates itself instead of returning the route. The key strings are what receiving screens
 * look values up by, so changing one here means changing its reader too. Most functions are
 * @JvmStatic for Java callers.
 */
package app.routes

import android.content.Context
import android.os.Bundle
import androidx.annotation.IdRes
import app.navigation.routes.shoppingCartV2
import app.startup.BundleWriter
import com.torlanix.nineyirouter.FragmentRouteAction
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteNames
import com.torlanix.nineyirouter.airport.RouteType

object RouteFactory {

    /** The factory itself, for the builders that take it as their receiver (s3.RouteBuilder). */
    @JvmStatic
    val instance: RouteFactory
        get() = this

    /** The route of [key] as [router] builds it. */
    @JvmStatic
    fun build(router: NyRouter, key: String): RouteMeta = NyRouter.build(router, key)

    /** The staff-board detail of one board card. */
    @JvmStatic
    fun ixroRixRoute(id: String, type: String?): RouteMeta =
        NyRouter.build(RouteNames.routingIxroRixDetailFragment).withInfo {
            // id is required but type may be null; both go to BundleWriter as String, under "id"
            // and "type".
            bundle {
                Bundle().apply {
                    BundleWriter.put(String::class.java, this, id, "id")
                    BundleWriter.put(String::class.java, this, type, "type")
                }
            }
        }

    /** The store detail page of one location, under the key the store list uses ("locationId"). */
    @JvmStatic
    fun locationRoute(locationId: String): RouteMeta =
        NyRouter.build(RouteNames.routingO2OStoreDetailFragment).withInfo {
            // The id arrives as text but is stored as an Int, so "42" becomes 42. A non-numeric or
            // out-of-range value such as "12a" or "3000000000" makes toInt() throw
            // NumberFormatException.
            bundle { Bundle().apply { BundleWriter.put(Int::class.java, this, locationId.toInt(), "locationId") } }
        }

    /** Opens the member's consumption detail: its rows, the per-store rows and the page title. */
    @JvmStatic
    fun openConsumeDetail(context: Context, consumeList: ArrayList<*>, locationList: ArrayList<*>, title: String) {
        // The lists go in with putSerializable, so their elements must themselves be serializable
        // for the Bundle to be written out. The route is navigated from context at once, and
        // nothing is returned to the caller.
        NyRouter.build(RouteNames.routingConsumeDetailFragment).withInfo {
            bundle {
                Bundle().apply {
                    putSerializable("consumeInfoList", consumeList)
                    putSerializable("locationConsumeInfoList", locationList)
                    putString("title", title)
                }
            }
        }.navigate(context)
    }

    @JvmStatic
    fun createFragmentRoute(
        key: String,
        @IdRes resId: Int,
        extras: ((RouteInfo) -> Unit)? = null): RouteMeta {
        return NyRouter.build(key).apply {
            // routeType comes from the freshly built route. UNKNOWN gets no fragment action,
            // FRAGMENT gets FragmentRouteAction(resId), and any other type throws
            // IllegalArgumentException, so only fragment or unknown keys may be passed.
            when (routeType) {
                RouteType.UNKNOWN -> { /* do nothing */ }
                RouteType.FRAGMENT -> {
                    withInfo(FragmentRouteAction(resId))
                }
                else -> throw IllegalArgumentException("this should be used for fragment route type")
            }
            // extras is attached after the fragment action. When it is null, an empty lambda is
            // attached instead, so callers may omit it.
            withInfo(extras
                ?: {/* do nothing */ })
        }
    }

    @JvmStatic
    @JvmOverloads
    fun createPhoneVerifyRoute(
        countryCode: String?,
        countryProfileId: Int,
        phoneNumber: String?,
        verifyType: String,
        fromResetFlow: Boolean,
        isSmsOutOfLimit: Boolean,
        token: String?,
        isOpenFlow: Boolean = false,
    ): RouteMeta {
        return NyRouter.build(RouteNames.routingLoginChecksumFragment)
            .apply {
                withInfo {
                    bundle {
                        Bundle().apply {
                            BundleWriter.put(String::class.java, this, countryCode, "countryCode")
                            BundleWriter.put(Int::class.java, this, countryProfileId, "countryProfileId")
                            BundleWriter.put(String::class.java, this, phoneNumber, "phoneNumber")
                            BundleWriter.put(String::class.java, this, verifyType, "verifyType")
                            BundleWriter.put(Boolean::class.java, this, fromResetFlow, "fromResetFlow")
                            BundleWriter.put(Boolean::class.java, this, isSmsOutOfLimit, "isSmsOutOfLimit")
                            BundleWriter.put(String::class.java, this, token, "token")
                            BundleWriter.put(Boolean::class.java, this, isOpenFlow, "isOpenFlow")
                        }
                    }
                }
            }
    }

    /** A third-party member registers with the phone number once it is verified by SMS, as a new number is. */
    @JvmStatic
    fun createThirdPartyRegisterRoute(
        countryCode: String?,
        countryProfileId: Int,
        phoneNumber: String?,
        verifyType: String,
        fromResetFlow: Boolean,
        isSmsOutOfLimit: Boolean,
        token: String?,
        isOpenFlow: Boolean,
    ): RouteMeta = createPhoneVerifyRoute(countryCode, countryProfileId, phoneNumber, verifyType, fromResetFlow, isSmsOutOfLimit, token, isOpenFlow)

    @JvmStatic
    @JvmOverloads
    fun createShopCouponDetailRoute(
        couponId: Long,
        isTakeDirect: Boolean = false,
    ): RouteMeta {
        return NyRouter.build(RouteNames.routingShopCouponDetailActivity).apply {
            withInfo {
                bundle {
                    Bundle().apply {
                        BundleWriter.put(Long::class.java, this, couponId, "couponId")
                        BundleWriter.put(Boolean::class.java, this, isTakeDirect, "isTakeDirect")
                    }
                }
            }
        }
    }

    /**
     * Writes couponId and slaveId as Longs and from as a String; createCouponProductRoute writes
     * the same three keys for the coupon product activity.
     */
    @JvmStatic
    @JvmOverloads
    fun createCouponDetailRoute(
        couponId: Long,
        slaveId: Long,
        from: String,
    ): RouteMeta {
        return NyRouter.build(RouteNames.routingCouponDetailActivity).apply {
            withInfo {
                bundle {
                    Bundle().apply {
                        BundleWriter.put(Long::class.java, this, couponId, "couponId")
                        BundleWriter.put(Long::class.java, this, slaveId, "slaveId")
                        BundleWriter.put(String::class.java, this, from, "from")
                    }
                }
            }
        }
    }

    /**
     * couponJsonStr is required and extraUrl may be null; both are stored as strings for the
     * select-store web view fragment.
     */
    @JvmStatic
    @JvmOverloads
    fun createCouponSelectStoreRoute(
        couponJsonStr: String,
        extraUrl: String?,
    ): RouteMeta {
        return NyRouter.build(RouteNames.routingCouponSelectStoreWebViewFragment).apply {
            withInfo {
                bundle {
                    Bundle().apply {
                        BundleWriter.put(String::class.java, this, couponJsonStr, "couponJsonStr")
                        BundleWriter.put(String::class.java, this, extraUrl, "extraUrl")
                    }
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun createCouponProductRoute(
        couponId: Long,
        slaveId: Long,
        from: String,
    ): RouteMeta {
        return NyRouter.build(RouteNames.routingCouponProductActivity).apply {
            withInfo {
                bundle {
                    Bundle().apply {
                        BundleWriter.put(Long::class.java, this, couponId, "couponId")
                        BundleWriter.put(Long::class.java, this, slaveId, "slaveId")
                        BundleWriter.put(String::class.java, this, from, "from")
                    }
                }
            }
        }
    }

    /**
     * Every parameter defaults to null, so createLoginRedirectRoute() opens the login main
     * activity with all six values null. The Bundle comes from a LoginRedirectArgs instance rather
     * than an inline lambda, so its keys are defined in that class.
     */
    @JvmStatic
    @JvmOverloads
    fun createLoginRedirectRoute(
        afterDestination: RouteMeta? = null,
        realFragmentName: String? = null,
        realScheme: String? = null,
        realArguments: Bundle? = null,
        authToken: String? = null,
        redirectUrl: String? = null,
    ): RouteMeta {
        return NyRouter.build(RouteNames.routingLoginMainActivity).apply {
            withInfo {
                bundle(LoginRedirectArgs(
                    afterDestination,
                    realFragmentName,
                    realScheme,
                    realArguments,
                    authToken,
                    redirectUrl))
            }
        }
    }

    /** The same external route, for callers that name the intent flags [intentFlags]. */
    fun createExternalRoute(url: String, intentFlags: Int, action: String): RouteMeta = createExternalRoute(url, flags = intentFlags, action = action)

    /**
     * Not JvmStatic, so Java reaches this through RouteFactory.INSTANCE. flags and requestCode
     * have defaults but come before action, so omitting them means passing action by name.
     */
    fun createExternalRoute(
        url: String,
        flags: Int = 0,
        requestCode: Int = -1,
        action: String,
        extras: Bundle? = null,
    ): RouteMeta {
        // The URL is stored under "dataUrl", not "url". With the defaults,
        // createExternalRoute(url, action = action) writes flags 0, requestCode -1 and a null
        // extras. The intentFlags overload only renames flags and leaves those same requestCode
        // and extras defaults.
        return NyRouter.build(RouteNames.routingExternalDestination).apply {
            withInfo {
                bundle {
                    Bundle().apply {
                        BundleWriter.put(String::class.java, this, url, "dataUrl")
                        BundleWriter.put(Int::class.java, this, flags, "flags")
                        BundleWriter.put(Int::class.java, this, requestCode, "requestCode")
                        BundleWriter.put(String::class.java, this, action, "action")
                        BundleWriter.put(Bundle::class.java, this, extras, "extras")
                    }
                }
            }
        }
    }

    /** The add-to-cart button's cart route: the web cart, which opens at its one page whatever [destination] is. */
    fun createShoppingCartRoute(args: Bundle?, source: Int, destination: destinations.ShoppingCartDestination): RouteMeta =
        shoppingCartV2(com.torlanix.base.router.args.ShoppingCartV2Arg())
}
