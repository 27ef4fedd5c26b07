package mainpage

import android.content.Intent

/**
 * One way the main page can be opened (a link, a push, a scheme, a route). The first handler, by
 * priority, that can handle the launch intent handles it; the returned function runs the handling
 * and tells whether the launch came from a link or push.
 */
interface IntentHandler {
    fun canHandle(intent: Intent?): Boolean
    fun handle(intent: Intent?): () -> Boolean
    fun priority(): Int
}
