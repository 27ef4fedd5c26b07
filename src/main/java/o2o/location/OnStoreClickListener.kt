package o2o.location

/** Handed to the store rows; a row's tap opens the store page from the list that holds it. */
interface OnStoreClickListener
