package base

/** The common type of the custom UI's contracts (CustomUiBindable). */
interface BaseContract
