package app.cms

import androidx.lifecycle.Lifecycle
import cmsmodule.CmsModule

/**
 * CmsScrollListener walks observers on every scroll callback. addObserver takes a nullable
 * observer, so implementers decide how to handle null.
 */
interface CmsObservable {
    val observers: ArrayList<CmsObserver>

    fun addObserver(observer: CmsObserver?)

    interface CmsObserver {
        /**
         * Invoked when the status of cms visibility changed.
         *
         * @param lifecycle the new status.
         */
        fun onLifecycleEvent(lifecycle: Lifecycle.Event)

        /**
         * Invoked when the range of visible items are changed.
         *
         * @param first the first visible item position.
         * @param last the last visible item position.
         */
        fun onRangeChanged(first: Int, last: Int)

        /**
         * Invoked when modules in CMS have been changed.
         *
         * @param modules modules which are displayed in CMS.
         */
        fun onModulesChanged(modules: List<CmsModule<*>>)
    }
}
