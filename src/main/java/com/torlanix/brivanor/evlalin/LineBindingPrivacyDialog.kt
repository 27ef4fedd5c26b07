/*
 * Builds the privacy dialog's views in code and loads the policy through a fragment-scoped view
 * model. Its loading and HTML LiveData go to LineBindingPrivacyObserver by kind (0, 1). The back
 * button, confirm button and checkbox all report to LineBindingPrivacyClickListener by kind (0, 1,
 * 2), and the confirm button starts disabled.
 */
package com.torlanix.brivanor.evlalin

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.evlalin.LineBindingPrivacyClickListener
import app.evlalin.LineBindingPrivacyObserver
import app.evlalin.LineBindingPrivacyRepo
import app.evlalin.LineBindingPrivacyViewModel
import app.evlalin.LineBindingPrivacyViewModelFactory
import app.evlalin.invoke
import com.torlanix.R
import kotlinx.coroutines.launch

/**
 * The shop's LINE binding privacy policy: the policy page, a box to agree to it, and buttons back
 * ([onBackClick]) and on ([onNextClick]); the latter only once the box is checked.
 */
class LineBindingPrivacyDialog : DialogFragment() {
    var onBackClick: (() -> Unit)? = null
    var onNextClick: (() -> Unit)? = null

    /**
     * These are Lazy holders, read through value; each view is built on first read, which needs
     * the fragment attached for requireContext.
     */
    val progressBar = lazy<ProgressBar?> { ProgressBar(requireContext()) }
    val webView = lazy { WebView(requireContext()) }
    val privacyCheckBox = lazy { CheckBox(requireContext()) }
    /**
     * Delegated, so positiveBtn reads as the Button itself.
     */
    val positiveBtn: Button by lazy { Button(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val back = Button(requireContext()).apply {
            setText(android.R.string.cancel)
            setOnClickListener(LineBindingPrivacyClickListener(this@LineBindingPrivacyDialog, 0))
        }
        positiveBtn.setText(R.string.brivanor_line_binding_confirm_btn)
        positiveBtn.setOnClickListener(LineBindingPrivacyClickListener(this, 1))
        // Must follow setOnClickListener, which makes a view clickable again; in the other order
        // the button would take clicks at once.
        disableButton(positiveBtn)
        privacyCheckBox.value.setOnClickListener(LineBindingPrivacyClickListener(this, 2))
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(progressBar.value)
            addView(webView.value)
            addView(privacyCheckBox.value)
            addView(positiveBtn)
            addView(back)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same view model comes back after a configuration change;
        // the factory is only used to make the first one.
        val vm = ViewModelProvider(this, LineBindingPrivacyViewModelFactory(LineBindingPrivacyRepo(AppConfig.getShopId())))[LineBindingPrivacyViewModel::class.java]
        vm.loadingData.value.observe(viewLifecycleOwner, LineBindingPrivacyObserver(this, 0))
        vm.htmlData.value.observe(viewLifecycleOwner, LineBindingPrivacyObserver(this, 1))
        // Inside launch, this is the coroutine scope; the imported invoke extension runs on it
        // with true and the view model.
        lifecycleScope.launch { this(true, vm) }
    }

    /** The button stays grey and takes no clicks until the policy is agreed to. */
    fun disableButton(button: Button) {
        button.isClickable = false
        button.backgroundTintList = ColorStateList.valueOf(Color.LTGRAY)
    }
}
