package board

/** Which size of a card's picture a card shows. */
enum class ImageSize { S, M, L, Origin }
