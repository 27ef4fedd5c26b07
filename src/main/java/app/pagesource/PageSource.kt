package app.pagesource

/** The page a request comes from, sent to the server as its source code. */
data class PageSource(val sourceCode: String)
