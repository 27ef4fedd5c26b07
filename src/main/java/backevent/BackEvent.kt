package backevent

import com.google.gson.annotations.SerializedName

/** The page's answer to a back press: whether it handled the press itself. */
data class BackEvent(@SerializedName("handled") val handled: Boolean = false)
