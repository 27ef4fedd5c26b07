package app.category.ui

/** How a product list lays out its cards: a grid of small cards, a list of rows, or one big card a line. */
enum class CouponResult { Grid, List, Big }
