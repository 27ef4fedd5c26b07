package base

/** The common type of the app's module contracts (CustomUiBindable); it asks for nothing itself. */
interface BaseContract
