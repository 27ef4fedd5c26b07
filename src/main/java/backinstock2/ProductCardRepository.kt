/*
 * Holds the `ProductCardDataSource` that `BackInStockViewModel` receives through its factory.
 */
package backinstock2

class ProductCardRepository(
    val dataSource: ProductCardDataSource
)
