package mainpage

import android.content.Intent

/** A handler that applies only when its launch condition (the pair's first) holds. */
class ConditionalIntentHandler(private val entry: Pair<Boolean, IntentHandler>) : IntentHandler {
    override fun canHandle(intent: Intent?): Boolean = entry.first && entry.second.canHandle(intent)
    override fun handle(intent: Intent?): () -> Boolean = entry.second.handle(intent)
    override fun priority(): Int = entry.second.priority()
}
