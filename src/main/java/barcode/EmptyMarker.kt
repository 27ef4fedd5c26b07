/*
 * Declares an empty class with no members or behavior.
 */
package barcode

class EmptyMarker
