/*
 * Contract for objects bound to an Android Context that expose a text label.
 */
package app.customui.contract

import android.content.Context
import base.BaseContract

interface CustomUiBindable : BaseContract {
    fun bind(context: Context)
    fun getLabel(): String
}
