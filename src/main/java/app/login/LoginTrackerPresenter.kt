package app.login

import app.favorite.model.FavoriteData
import com.torlanix.data.model.brivanor.VipMemberDataRoot

/** The login step that is showing ([view]): it hears the after-login steps' results and when they are done. */
class LoginTrackerPresenter private constructor() {
    var view: View? = null

    interface View {
        fun onLoginSuccess(isVipLogin: Boolean)
        fun onVipMemberDataLoaded(root: VipMemberDataRoot) = Unit
        fun onFavoriteListLoaded(list: List<FavoriteData>) = Unit
    }

    companion object {
        private val instance = LoginTrackerPresenter()

        @JvmStatic
        fun getInstance(): LoginTrackerPresenter = instance
    }
}
