package app.cms

import java.util.TimerTask

/**
 * Timer task that posts the CmsViewImpl's runnable to its handler.
 */
class PostingTimerTask(private val owner: CmsViewImpl) : TimerTask() {
    /**
     * This runs timerRunnable on the handler's thread instead of the Timer thread.
     */
    override fun run() {
        owner.handler.post(owner.timerRunnable)
    }
}
