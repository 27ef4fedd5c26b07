/*
 * Shows the open-instalment screen: it inflates its layout, sets up a toolbar whose back icon
 * forwards to the activity's back dispatcher, and binds its buttons and texts to a
 * WalletViewModel3 shared at activity scope. Two LiveData streams drive the view: statusData goes
 * to ScreenUpdateObserver with both buttons and the description, and dataStatus goes to
 * TextViewObserver with the banks text. Clicks on both buttons go to FragmentClickListener, told
 * apart only by the code each is given.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.invitecode.ui.ScreenUpdateObserver
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.FragmentClickListener
import app.wallet.ui.LayoutResources
import app.wallet.ui.StringIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModel3
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.TextViewObserver

class OpenInstalmentFragment : Fragment() {

  companion object {
    /**
     * Code passed to FragmentClickListener for the positive button; the negative button uses 1.
     */
    const val initialValue = 0
  }

  /**
   * Activity-scoped, so other fragments in the same activity read and write the same instance.
   */
  val viewModel: WalletViewModel3 by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val posBtn = view.findViewById<TextView>(ViewIds.open_instalment_positive_btn)
    val negBtn = view.findViewById<TextView>(ViewIds.open_instalment_negative_btn)
    val descTxt = view.findViewById<TextView>(ViewIds.open_instalment_description)
    val banksTxt = view.findViewById<TextView>(ViewIds.open_installment_banks)
    val toolbar = view.findViewById<SimpleToolBar>(ViewIds.open_instalment_toolbar)

    // The back icon does not pop anything itself; it runs the activity's normal back handling, so
    // any registered back callbacks still apply.
    toolbar.setLeftImage(DrawableResources.icon_common_back, requireContext().getColor(ColorResources.black_900)) {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }
    toolbar.setTitle(getString(StringIds.open_instalment_title))
    toolbar.setTitleColor(ContextCompat.getColor(requireContext(), ColorResources.black_900))
    // Observing with viewLifecycleOwner rather than the fragment stops updates when the view is
    // destroyed, so the found views are never touched after that.
    viewModel.statusData.observe(viewLifecycleOwner, ScreenUpdateObserver(posBtn, negBtn, descTxt, this))

    // Both buttons share one listener class; the second argument is what separates positive from
    // negative.
    posBtn.setOnClickListener(FragmentClickListener(this, initialValue))
    negBtn.setOnClickListener(FragmentClickListener(this, 1))

    viewModel.dataStatus.observe(viewLifecycleOwner, TextViewObserver(banksTxt, 2))
  }


  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    return inflater.inflate(LayoutResources.fragment_open_instalment, container, false)
  }

}
