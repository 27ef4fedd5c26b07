package identity

/** Gives the member's guid. */
interface GuidProvider {
    val guid: String
}
