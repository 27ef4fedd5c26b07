package backinstock2

/** What hands the back-in-stock list's events on (BackInStockDependencies holds one); no member is called yet. */
interface BackInStockEventSender
