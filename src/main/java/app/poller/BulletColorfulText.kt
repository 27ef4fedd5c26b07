/*
 * Value holder for one line of text with an optional color and a bullet flag, compared by all
 * three fields.
 */
package app.poller

import androidx.annotation.ColorInt

class BulletColorfulText(val text: String, @ColorInt val color: Int? = null, val isBulleted: Boolean = true) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BulletColorfulText) return false
        if (text != other.text) return false
        if (color != other.color) return false
        if (isBulleted != other.isBulleted) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // A null color hashes as 0, matching equals treating two null colors as equal.
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (if (isBulleted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BulletColorfulText(Text=$text, Color=$color, isBulleted=$isBulleted)"
    }
}
