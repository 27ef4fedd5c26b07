package routeargs

/** The Args class of a route whose screen takes no arguments. */
object NoArgs
