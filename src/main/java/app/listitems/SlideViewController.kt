/*
 * Holds a target object and a shop ID. It returns the target as hot sale data, and when the target
 * is a View it slides it out or in with top animations. The hide and show methods check viewState
 * so that a repeated call does not restart the same animation. loadCountryProfiles requests the
 * country profiles through the shared API client with the default Flowable composition.
 */
package app.listitems

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import app.hotsale.HotSaleData
import app.provider.ItemProvider
import app.startup.R.anim as AnimRes
import app.startup.FlowableUtils
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

class SlideViewController : ItemProvider {

    private var shopId: Int = 0

    private var viewState: Int = 0

    /**
     * Set to a Context, a HotSaleData or left null depending on the constructor; getData and the
     * show and hide methods cast it, so a non-matching type throws ClassCastException.
     */
    public var target: Any? = null

    constructor(shopId: Int, context: Context) {
        this.shopId = shopId
        target = context
    }

    public constructor(target: HotSaleData, shopId: Int) {
        this.target = target
        this.shopId = shopId
    }

    /**
     * Leaves target null and the shop ID at 1, so hideView and showView do nothing until target is
     * set.
     */
    constructor() {
        this.shopId = 1
    }

    override fun getData(): HotSaleData? {
        return target as HotSaleData?
    }

    fun loadCountryProfiles(): Flowable<GetCountryProfileListResponse> {
        return FlowableUtils.applyDefaultCompose(TorlaNixApiClient.instance.apiService.getCountryProfileList(shopId), "getCountryProfileList(shopId)")
    }

    /**
     * hide View
     */
    fun hideView(context: Context) {
        val target = target as View?
        if (target != null && viewState != 2) {
            target.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.leave_top))
            // viewState tracks visibility, with 2 for hidden and 1 for shown.
            // loadCountryProfiles always sends the shop ID.
            viewState = 2
        }
    }

    /**
     * show View
     */
    fun showView(context: Context) {
        val target = target as View?
        if (target != null && viewState != 1) {
            target.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.enter_top))
            viewState = 1
        }
    }
}
