package app.salepage

import androidx.fragment.app.Fragment

/** A sale page's detail section; tapping it opens the sale page through [presenter] (app.brivanor.ui.ClickDispatcher case 20). */
class SalePageDetailFragment : Fragment() {
    lateinit var salePage: SalePage

    var presenter: SalePageDetailPresenter? = null

    companion object {
        const val ID = "app.salepage.SalePageDetailFragment"
    }
}
