package com.torlanix.category

/** The category sale-page list tab, which the PX list builds as [com.torlanix.px.salepagelist.PxSalePageListFragment]. */
typealias SalePageListFragment = com.torlanix.px.salepagelist.PxSalePageListFragment
