package com.torlanix.data.model.salepage

/**
 * Cart data held for a sale page while its SKU dialog is open; the product card and the
 * add-to-cart views only hand it on to the dialog.
 */
class SalePageBrireDex
