package content

/** The kinds of shop content a side-bar row can open. */
enum class ContentType { Article, Album, Video }
