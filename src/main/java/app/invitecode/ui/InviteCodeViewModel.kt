package app.invitecode.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The invite code screen's state, filled by [InviteCodeLoadBlock]. */
class InviteCodeViewModel : ViewModel() {
    val isHasCode = MutableLiveData<Boolean>()
    val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading
    /** The member's own invite code. */
    val promotionEngineData = MutableLiveData<String?>()
    /** The campaign texts: what is given to the inviter and the invitee. */
    val ruleInviterData = MutableLiveData<Any?>()
    val isLogin = MutableLiveData<Boolean>()
}
