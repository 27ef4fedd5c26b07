/*
 * Row model pairing a view type number with its payload, used for both service rows and the
 * footer.
 */
package shop.customerservice

import com.torlanix.data.model.shopintroduction.CustomerService

sealed class ListItem<T> constructor(val type: Int, val payload: T) {

    class ServiceItem(val data: CustomerService) : ListItem<CustomerService>(1, data)

    class FooterItem : ListItem<Unit>(2, Unit)
}
