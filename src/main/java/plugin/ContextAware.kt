/*
 * A component that is given a Context and reports a label and a key.
 */
package plugin

import android.content.Context
import app.cms.AppComponent as Component

interface ContextAware : Component {
    fun attachContext(context: Context)
    fun getLabel(): String
    fun getKey(): String
}
