package app.brivanor

/** A row of the member zone's list; each kind of row (text item, dashboard, member card, ...) is one. */
abstract class BrivaNorData
