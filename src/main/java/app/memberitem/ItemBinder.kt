package app.memberitem

import com.torlanix.data.model.brivanor.VipMemberItemData
import session.LoginSession

/** Keeps the member's phone, as the shop holds it, with the login session. */
class ItemBinder(private val memberHelper: LoginSession) {
    fun bind(value: VipMemberItemData) {
        val item = value.data ?: return
        memberHelper.sharedPreferences.edit()
            .putString("com.login.member.phone", item.cellPhone.orEmpty())
            .putString("com.login.member.country.code", item.countryCode.orEmpty())
            .putString("com.login.member.country.profile.id", item.countryProfileId.toString())
            .apply()
    }
}
