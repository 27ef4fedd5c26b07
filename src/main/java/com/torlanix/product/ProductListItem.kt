package com.torlanix.product

/**
 * One row of the product page's list (sale page id, review preview, related categories, ...).
 */
interface ProductListItem
