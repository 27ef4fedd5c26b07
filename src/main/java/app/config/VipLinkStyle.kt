package app.config

/** Which page shows the shop's VIP member link: the brand's own web view, or the browser ([NONE]). */
enum class VipLinkStyle { FAMILY, PX, COSMED, NONE }
