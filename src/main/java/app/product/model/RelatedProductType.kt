/*
 * The two kinds of related product item: normal ones and smart-tag ones.
 */
package app.product.model

enum class RelatedProductType {
    Normal,
    SmartTag
}
