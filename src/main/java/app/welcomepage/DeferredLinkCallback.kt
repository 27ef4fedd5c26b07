package app.welcomepage

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting deferred-link task with the link found (null for none). */
internal class DeferredLinkCallback(private val continuation: Continuation<Uri?>) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) = continuation.resume(uri)
}
