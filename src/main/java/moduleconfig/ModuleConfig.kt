package moduleconfig

/** A CMS module's settings: its title and subtitle, its style and how many items it shows. */
data class ModuleConfig(
    val title: String?,
    val subtitle: String?,
    val style: String?,
    val limit: Limit?,
) {
    data class Limit(val count: Int?)
}
