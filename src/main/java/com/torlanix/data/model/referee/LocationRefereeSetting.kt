package com.torlanix.data.model.referee

/** The shop's referee settings for the member, with the member's own employee profile if any. */
data class LocationRefereeSetting(
    val returnCode: ReturnCode? = null,
    val message: String? = null,
    val data: Data? = null
) {
    enum class ReturnCode { API0001 }

    data class Data(
        val employeeProfile: EmployeeProfile? = null,
        val isRequireLogin: Boolean? = null,
        val isEmployeeColumnVisible: Boolean? = null
    )

    data class EmployeeProfile(val name: String? = null, val code: String? = null, val scanCodeUrl: String? = null)
}
