package hash

import android.content.Context
import java.security.MessageDigest

/** The member's id and access key, and the request signature made from them. */
class HashUtilsHolder private constructor(val context: Context) {
    var userId: String? = null
        private set
    var accessKey: String? = null
        private set

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setAccessKey(accessKey: String?) {
        this.accessKey = accessKey
    }

    /** SHA-256 of the text with the access key, in hex. */
    fun sign(text: String): String =
        MessageDigest.getInstance("SHA-256").digest((text + (accessKey ?: "")).toByteArray())
            .joinToString("") { "%02x".format(it) }

    companion object {
        private var instance: HashUtilsHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): HashUtilsHolder =
            instance ?: HashUtilsHolder(context.applicationContext ?: context).also { instance = it }
    }
}
