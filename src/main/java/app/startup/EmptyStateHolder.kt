/*
 * Declares a stateless class with no members beyond its empty constructor.
 */
package app.startup

class EmptyStateHolder()
