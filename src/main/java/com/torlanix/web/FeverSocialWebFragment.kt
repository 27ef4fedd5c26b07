/*
 * Loads the argument URL with isFromApp=true added and sets the host activity's toolbar buttons in
 * place of inflating a menu.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import navargs.LazyArgs
import params.UrlParams

class FeverSocialWebFragment : WebViewWithControlsFragment() {
    val argsLazy = LazyArgs(FeverSocialWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A null argument URL leaves url null; otherwise UrlParams adds the isFromApp parameter to
        // it.
        url = argsLazy.value.url?.let { UrlParams.addQueryParameter(it, "isFromApp", "true") }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (activity as? WebViewContentActivity)?.setToolbarButtons(false, true)
    }
}
