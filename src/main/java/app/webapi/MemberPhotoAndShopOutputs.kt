package app.webapi

import com.torlanix.data.model.shopintroduction.CustomerService

/** Answer of the member-photo calls: return code, message and the member's photo path (null: none). */
data class MemberPhotoResult(val returnCode: String? = null, val message: String? = null, val data: String? = null)

/** The member's reward points in total. */
data class MemberRewardPoint(val TotalPoint: Int = 0)

/** The shop's information: name, introduction and customer-service contacts. */
data class ShopInformation(val data: Data? = null) {
    data class Data(val name: String? = null, val introduction: String? = null, val customerServiceList: List<CustomerService>? = null)
}
