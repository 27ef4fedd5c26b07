package com.torlanix.data.model.shopintroduction

/** The shop's information, with its customer-service contacts. */
data class ShopInformation(val returnCode: String? = null, val message: String? = null, val data: Data? = null) {
    data class Data(val customerServiceList: List<CustomerService>? = null)
}
