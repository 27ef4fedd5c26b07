package melnolor

import android.content.Context
import android.webkit.WebView

/** The quick-checkout WebView, in which JS tasks are evaluated. */
class MelnoLorView(context: Context) : WebView(context)
