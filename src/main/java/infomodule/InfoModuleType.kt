package infomodule

/** The shop's info modules; [path] is the module's list page on the shop's site. */
enum class InfoModuleType(val path: String) {
    Article("ArticleList"),
    Album("AlbumList"),
    Video("VideoList"),
}
