/*
 * Contract for a module that gives a product's name, description, image URL, price, currency and
 * unit as strings, and can be reset.
 */
package app.productinfo

import app.module.BaseModule

interface ProductInfo : BaseModule {
    fun getName(): String
    fun getDescription(): String
    fun getImageUrl(): String
    fun getPrice(): String
    fun reset()
    fun getCurrency(): String
    fun getUnit(): String
}
