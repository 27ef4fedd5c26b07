package api

/** A plain API answer: its status code and message. */
open class ApiResponse(
    val status: Int? = null,
    val msg: String? = null,
)
