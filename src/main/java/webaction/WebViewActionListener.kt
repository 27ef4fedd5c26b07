package webaction

import app.host.WebStrategyHost

/** A payment web page: the strategies' host, told when its page finished loading and when its URL changed. */
interface WebViewActionListener : WebStrategyHost {
    fun onHideLoading()

    fun onUrlChanged(url: String)
}
