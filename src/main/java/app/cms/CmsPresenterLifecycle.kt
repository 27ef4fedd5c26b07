/*
 * Lifecycle hooks a CMS presenter exposes: start, stop, pause and cleanUp.
 */
package app.cms

interface CmsPresenterLifecycle {
    fun start()
    fun stop()
    fun pause()
    fun cleanUp()
}
