package elements

/** One row of the product page's list, below the product itself. */
interface ProductElement
