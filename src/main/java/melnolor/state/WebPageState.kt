/*
 * Holds the state shared by a web page screen. It keeps a TaskDispatcher that the
 * RequestDispatcher is built around, lists of bridge handlers and URL interceptors that are only
 * ever appended to, and title and index LiveData that are exposed read-only. It also keeps a weak
 * reference to the view.
 */
package melnolor.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bridge.BridgeHandler
import bridge.RequestQueue
import dispatch.RequestDispatcher
import jsbridge.TaskDispatcher
import web.intercept.RequestInterceptor
import webpage.QuickCheckoutView
import java.lang.ref.WeakReference

class WebPageState {
    val coordinator = TaskDispatcher()
    /**
     * Property initializers run in declaration order, so coordinator must be declared above this
     * line.
     */
    val dispatcher: RequestQueue = RequestDispatcher(coordinator)
    val urlOverriders: MutableList<RequestInterceptor> = mutableListOf()
    val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    val mutableIndex = MutableLiveData<Int>()
    val index: LiveData<Int> = mutableIndex

    /**
     * A weak reference keeps this state from holding the view alive; view returns null before
     * viewRef is set or after the view is collected.
     */
    var viewRef: WeakReference<QuickCheckoutView>? = null

    val view: QuickCheckoutView? get() = viewRef?.get()

    fun addRequest(receiver: BridgeHandler<*>) {
        dispatcher.receivers.add(receiver)
    }

    fun addUrlOverrider(urlOverrider: RequestInterceptor) {
        urlOverriders.add(urlOverrider)
    }

    // The names the web cart's activity and initializer use for the members above.
    val melnoLorView: QuickCheckoutView? get() = view
    val taskQueue: TaskDispatcher get() = coordinator
    val receiverRegistry: RequestQueue get() = dispatcher
    fun addJsInterface(receiver: BridgeHandler<*>) = addRequest(receiver)
    fun addInterceptor(urlOverrider: RequestInterceptor) = addUrlOverrider(urlOverrider)
}
