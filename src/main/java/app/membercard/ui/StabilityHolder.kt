/*
 * Declares an empty class with no members or behavior.
 */
package app.membercard.ui

class StabilityHolder
