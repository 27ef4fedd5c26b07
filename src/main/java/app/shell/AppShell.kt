/*
 * Component contract that provides a navigator and an optional title, and is attached to a
 * Context.
 */
package app.shell

import android.content.Context
import app.cms.AppComponent
import router.navigator.Navigator

interface AppShell : AppComponent {
    fun getNavigator(): Navigator

    fun getTitle(): String?

    fun attach(activity: Context)
}
