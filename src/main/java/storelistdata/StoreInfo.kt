package storelistdata

/** A store of the checkout's store list: its name, address and phone. */
data class StoreInfo(val name: String, val address: String, val phone: String)
