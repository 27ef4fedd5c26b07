package storage

/** The price hint's name for the retail-store storage. */
typealias StoreRepository = StoreRepositoryProvider
