/*
 * Maps a ReturnCode from phone verification to the fragment's next screen or message. As a
 * (ReturnCode) -> Unit, an instance works as a plain callback. It first hides the loading view,
 * then matches the ReturnCode field. Four codes build a route, let the fragment prepare it, and
 * navigate; two show text; any other code only hides the loading view.
 */
package deeplink

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import dialog.AlertDialogs
import login.R
import registration.RegisterMode
import app.routes.RouteFactory
import com.torlanix.nineyirouter.NyRouter

class ReturnCodeHandler(
    private val fragment: LoginThirdPartyPhoneVerifyFragment,
    private val phoneNumber: String
) : (ReturnCode) -> Unit {

    override fun invoke(returnCode: ReturnCode) {
        fragment.getLoadingView().hide()

        when (returnCode.ReturnCode) {
            "API3211" -> {
                // The two phone verify routes differ only in the sixth argument: false here and
                // true for "API3214". Both pass the fixed "886" and 1, and read isTwLocalCard from
                // the fragment's arguments.
                val route = RouteFactory.createPhoneVerifyRoute(
                    "886",
                    1,
                    phoneNumber,
                    RegisterMode.Register.value,
                    false,
                    false,
                    LoginThirdPartyPhoneVerifyFragment.getArgs(fragment).isTwLocalCard
                )
                fragment.prepareRoute(route)
                route.navigate(fragment.getActivity(), null)
            }

            "API3212" -> {
                // This error appears through the phone verify helper, not as a dialog.
                fragment.getPhoneVerifyHelper().showErrorMessage(returnCode.Message)
            }

            "API3213" -> {
                val route = NyRouter.build(R.string.routingLoginMainFragment)
                fragment.prepareRoute(route)
                // requireActivity throws if the fragment is detached, whereas the activity
                // property used in the other branches may be null.
                route.navigate(fragment.requireActivity(), null);
            }

            "API3214" -> {
                val route = RouteFactory.createPhoneVerifyRoute(
                    "886",
                    1,
                    phoneNumber,
                    RegisterMode.Register.value,
                    false,
                    true,
                    LoginThirdPartyPhoneVerifyFragment.getArgs(fragment).isTwLocalCard
                )
                fragment.prepareRoute(route)
                route.navigate(fragment.activity, null)
            }

            "API3219" -> {
                AlertDialogs.showMessageDialog(fragment.activity, returnCode.Message, ReturnCodeAlertListener)
            }

            "API3001" -> {
                // Unlike the phone verify routes, this uses the third-party register route, which
                // takes an extra final argument of true.
                val route = RouteFactory.createThirdPartyRegisterRoute(
                    "886",
                    1,
                    phoneNumber,
                    RegisterMode.Register.value,
                    false,
                    false,
                    LoginThirdPartyPhoneVerifyFragment.getArgs(fragment).isTwLocalCard,
                    true
                )
                fragment.prepareRoute(route)
                route.navigate(fragment.activity, null)
            }
        }
    }
}
