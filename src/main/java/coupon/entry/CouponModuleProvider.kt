/*
 * Registers the coupon module with the application. initialize builds the module's component from
 * the application-wide AppComponent, stores it in CouponComponentHolder and then records the
 * package name. The remaining methods hand out the class names of the module's screens, a router
 * and the shared CouponFilter object. initialize must run before createRouter, because the router
 * receives the stored package name and gets an empty string before that.
 */
package coupon.entry

import android.content.Context
import app.coupon.component.CouponComponentHolder
import app.coupon.component.CouponComponentImpl
import app.coupon.component.CouponModule
import app.couponapi.CouponFilterContract
import app.couponapi.CouponModuleContract
import app.cms.AppComponent
import app.inject.BuilderChecks
import app.routing.Router
import app.shell.AppModule
import modules.ApplicationEnv
import app.shell.CouponModuleRegistry
import com.google.auto.service.AutoService
import com.torlanix.module.coupon.router.CouponRouter
import com.torlanix.module.coupon.ui.list.CouponListFragment
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.module.coupon.uiv2.CouponMainActivityV2
import java.util.Objects

// Entry point of the coupon module, found by the application through AutoService.
@AutoService(AppModule::class)
class CouponModuleProvider : CouponModuleContract, CouponModuleRegistry {
    var packageName: String? = null

    override fun initialize(context: Context) {
        val appComponent: AppComponent = ApplicationEnv.getInstance().getAppComponent()
        // A null application component throws here, before any component is built.
        Objects.requireNonNull(appComponent)
        BuilderChecks.checkRequirement(appComponent, AppComponent::class.java)
        CouponComponentHolder.couponComponent = CouponComponentImpl(CouponModule(), appComponent)
        packageName = context.packageName
    }

    override fun getMainFragmentName(): String = CouponMainFragment::class.java.name
    override fun getListFragmentName(): String = CouponListFragment::class.java.name
    override fun getMainActivityName(): String = CouponMainActivityV2::class.java.name
    override fun createRouter(): Router = CouponRouter(packageName.orEmpty())
    override fun getCouponFilter(): CouponFilterContract = coupon.entry.CouponFilter
}
