package app.compose.ui

import android.net.Uri
import com.google.gson.Gson

/**
 * This value as JSON, URI-encoded, so that it can stand inside a quoted argument of a
 * `javascript:` call; the page decodes it with decodeURIComponent.
 */
fun Any.toEncodedJsonString(): String = Uri.encode(Gson().toJson(this))
