/*
 * Interceptor scope built from a MelnoLorViewModel, which it does not keep.
 */
package web.intercept

import melnolor.state.MelnoLorViewModel

class WebViewScope(controller: MelnoLorViewModel)
