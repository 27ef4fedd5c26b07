/*
 * Wraps an Android Context in a small internal holder type.
 */
package app.cms.helper

import android.content.Context

internal class ContextHolder(val context: Context)
