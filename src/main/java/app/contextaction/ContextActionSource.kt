/*
 * Supplies a context-taking action that ContextActionItem runs on execute.
 */
package app.contextaction

import android.content.Context

interface ContextActionSource {
    val action: (Context) -> Unit
}
