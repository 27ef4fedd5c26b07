/*
 * Named positions for image cover text, each paired with a bias fraction.
 */
package productcard

enum class CoverTextPosition(val bias: Float) {
    MIDDLE(0.5f),
    BOTTOM(0.8f)
}
