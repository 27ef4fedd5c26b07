/*
 * Click handler for OpenInstalmentFragment whose behaviour is fixed at construction by
 * instalmentType: 0 opens AddCreditCardFragment with three string arguments, and any other value
 * performs a back press.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.View
import com.garravio.sdk.wallet.AddCreditCardFragment
import com.garravio.sdk.wallet.InstalmentType
import com.garravio.sdk.wallet.OpenInstalmentFragment
import com.garravio.sdk.wallet.StackOperation

class FragmentClickListener(
    private val fragment: OpenInstalmentFragment,
    private val instalmentType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (instalmentType) {
            0 -> {
                val activity = fragment.requireActivity()
                val target = AddCreditCardFragment()
                val args = Bundle().apply {
                    putString("param3", fragment.viewModel.creditCardUrl)
                    // param2 carries the Instalment constant's name string, not its ordinal.
                    putString("param2", InstalmentType.Instalment.name)
                    // param1 is copied from this fragment's own arguments and is null when they
                    // are absent or lack that key.
                    putString("param1", fragment.arguments?.getString("param1"))
                }
                activity.commitFragment(target, args, StackOperation.Replace)
            }

            else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
