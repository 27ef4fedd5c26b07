package prefs

/** The getter a preference is read with when it is moved to another file. */
enum class PreferenceValueType { String, Int, Long, Boolean, Float }

/** One preference key to move, with the type it is stored as. */
data class PreferenceEntry(val key: kotlin.String, val type: PreferenceValueType)
