/*
 * Sorts forced-logout versions newest first by comparing their parsed parts one position at a
 * time.
 */
package announcement

/** Newest version first, part by part (a missing part counts as 0). */
class ForceLogoutVersionComparator(private val checker: ForceLogoutChecker) : Comparator<ForceLogoutVersionInfo> {
    override fun compare(a: ForceLogoutVersionInfo, b: ForceLogoutVersionInfo): Int {
        val size = maxOf(a.versionParts.size, b.versionParts.size)
        for (i in 0 until size) {
            val x = if (checker.hasIndex(a.versionParts, i)) a.versionParts[i] else 0
            val y = if (checker.hasIndex(b.versionParts, i)) b.versionParts[i] else 0
            // Swapping the operands gives the descending order. For 5.2 against 5.10, index 1
            // compares 2 with 10, so 5.10 comes first.
            if (x != y) return y.compareTo(x)
        }
        return 0
    }
}
