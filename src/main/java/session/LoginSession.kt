/*
 * Reads and writes the logged-in member's values in the private preferences file
 * "com.login.member", each value under its own key. Objects are stored as Gson JSON strings
 * through putJson, and plain strings through put. Every write goes through apply. The getters fall
 * back to an empty string when a key is missing, or to "0" for the country profile id. typeDef
 * reads back the VIP data that saveMemberData stored, so it is empty until that has run with a
 * non-null value.
 */
package session

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipShopMemberCard
import json.JsonHelper

/** The logged-in member's data as the app keeps it between screens, in the login preferences. */
class LoginSession(context: Context) {
    /**
     * prefs and sharedPrefs below both return this same instance, so a change made through one
     * shows through all three.
     */
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.login.member", Context.MODE_PRIVATE)
    val prefs: SharedPreferences get() = sharedPreferences
    val sharedPrefs: SharedPreferences get() = sharedPreferences

    val memberPhoneNumber: String get() = sharedPreferences.getString("com.login.member.phone", "") ?: ""
    val memberCountryCode: String get() = sharedPreferences.getString("com.login.member.country.code", "") ?: ""
    val memberCountryProfileId: String get() = sharedPreferences.getString("com.login.member.country.profile.id", "0") ?: "0"

    /**
     * A null root passes null on to put, which removes the key, so typeDef then reads empty.
     */
    fun saveMemberData(root: VipMemberDataRoot?) = putJson("com.login.member.vip.data", root)

    fun setVipMemberData(root: VipMemberDataRoot?) = saveMemberData(root)

    fun setShopMemberCard(card: VipShopMemberCard?) = putJson("com.login.member.shop.card", card)

    /**
     * Stores only the card's barcode value, which the member barcode sheet reads back through
     * shopMemberCardNumber; a null card or barcode removes the key.
     */
    fun setShopMemberCardNumber(card: VipShopMemberCard?) = put("com.login.member.shop.card.number", card?.barcodeValue)

    /** The member's VIP status type, as their saved VIP data gives it; empty without one. */
    val typeDef: String
        get() = runCatching {
            // A missing key passes null to fromJson, which returns null. Malformed JSON throws,
            // and runCatching turns that into null too, so typeDef is empty in both cases.
            JsonHelper.sGson.fromJson(sharedPreferences.getString("com.login.member.vip.data", null), VipMemberDataRoot::class.java)
        }.getOrNull()?.datum?.vipMember?.statusTypeDef.orEmpty()

    val shopMemberCardNumber: String get() = sharedPreferences.getString("com.login.member.shop.card.number", "") ?: ""

    fun setCarrierCode(code: String?) = put("com.login.member.carrier.code", code)

    fun setFullName(name: String?) = put("com.login.member.full.name", name)

    fun setGender(gender: String?) = put("com.login.member.gender", gender)

    private fun putJson(key: String, value: Any?) = put(key, value?.let { JsonHelper.sGson.toJson(it) })

    /**
     * apply changes the in-memory values at once and writes to disk in the background. putString
     * with a null value removes the key.
     */
    private fun put(key: String, value: String?) = sharedPreferences.edit().putString(key, value).apply()
}
