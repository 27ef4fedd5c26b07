package mainpage

import com.torlanix.MainActivity
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.NotifyProfileListResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import util.SchedulersTransformer

/**
 * The push-profile upgrade: the device's profiles get the defaults of each version between the
 * last upgraded one and this one (MainActivity.applyNotifyDefaults), then are saved again.
 */
class PushProfileUpgradeFunction(
    private val activity: MainActivity,
    private val lastVersionCode: Int,
    private val versionCode: Int,
) : io.reactivex.functions.Function<NotifyProfileListResponse, Publisher<ReturnCode>> {
    override fun apply(response: NotifyProfileListResponse): Publisher<ReturnCode> {
        activity.applyNotifyDefaults(lastVersionCode, versionCode, response.data)
        return TorlaNixApiClient.instance.notifyService
            .updateAppPushProfiles(AppGuidManager().getGuid(), NotifyProfileListResponse(data = response.data))
            .compose(SchedulersTransformer())
    }
}
