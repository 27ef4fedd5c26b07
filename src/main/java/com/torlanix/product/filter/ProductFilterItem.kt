package com.torlanix.product.filter

/** A row of the product filter panel, as ProductFilterAdapter lists it. */
typealias ProductFilterItem = filtermodel.FilterItem
