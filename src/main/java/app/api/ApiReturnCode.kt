package app.api

/** The return codes of the shop's web API answers; API0001 is success. */
enum class ApiReturnCode {
    API0001, API0002, API0003, API0004, API0009, API2001;

    companion object {
        /** The code of that name, or null for a missing or unknown one. */
        @JvmStatic
        fun from(code: String?): ApiReturnCode? = values().firstOrNull { it.name == code }
    }
}
