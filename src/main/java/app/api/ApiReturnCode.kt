package app.api

/** Return codes of the shop's web API; the server sends their names ("API0001" is success). */
enum class ApiReturnCode {
    API0001, API0002, API0003, API0004, API0009, API2001;

    companion object {
        /** The code named [code]; null for a code not listed here or none. */
        @JvmStatic
        fun from(code: String?): ApiReturnCode? = values().firstOrNull { it.name == code }
    }
}
