package app.inject

/** Checks a component's builder was given what it needs. */
object BuilderChecks {
    fun <T> checkRequirement(requirement: T?, type: Class<T>) {
        checkNotNull(requirement) { "${type.canonicalName} must be set" }
    }
}
