package com.torlanix.web

/** The family brand's web page for the link it is handed ("com.torlanix.extra.url"). */
class FamilyWebViewWithControlsFragment : WebViewWithControlsFragment()
