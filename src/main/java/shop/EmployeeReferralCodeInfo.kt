package shop

import android.content.Context

/** An employee's referral code the member entered (with the store it belongs to), until it is sent. */
class EmployeeReferralCodeInfo(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.employee.referral", Context.MODE_PRIVATE)

    val locationId: Int? get() = prefs.getInt("locationId", -1).takeIf { it >= 0 }

    fun getReferralCode(): String = prefs.getString("code", null) ?: ""

    fun getReferralSource(): String? = prefs.getString("source", null)

    fun hasReferralCode(): Boolean = getReferralCode().isNotEmpty()

    fun clear() {
        prefs.edit().clear().apply()
    }
}
