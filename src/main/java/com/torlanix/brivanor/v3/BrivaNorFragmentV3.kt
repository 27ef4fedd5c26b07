package com.torlanix.brivanor.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorActionHandler
import app.brivanor.BrivaNorFragmentObserver
import app.brivanor.BrivaNorItemDecoration
import app.brivanor.FragmentViewModelCallback
import app.brivanor.MemberPhotoTypeHandler
import app.brivanor.PhotoCaptureHelper
import app.brivanor.PhotoPickerResultCallback
import app.brivanor.PhotoToastObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.linecorp.linesdk.LoginDelegate
import app.brivanor.BrivaNorViewModelFactory
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.nineyirouter.NyRouter
import app.brivanor.BrivaNorViewModelV3
import app.routes.RouteFactory
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import coupon.CouponRouteBuilder
import com.torlanix.R
import session.LoginSession

/** Host of the main page's member zone tab: loads the member zone and shows the member it got. */
class BrivaNorFragmentV3 : Fragment() {
    lateinit var viewModel: BrivaNorViewModelV3
    val adapter = BrivaNorAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.brivanor_fragment_v3, container, false).also {
            it.findViewById<TextView>(R.id.main_tab_title).setText(R.string.tab_member)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, BrivaNorViewModelFactory(LoginSession(requireContext())))[BrivaNorViewModelV3::class.java]
        photoHelper.viewModel = viewModel
        // A removed photo is told in a toast.
        viewModel.cardData.observe(viewLifecycleOwner) { it?.let(PhotoToastObserver(photoHelper, 0)::onChanged) }
        view.findViewById<RecyclerView>(R.id.brivanor_list).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
            it.addItemDecoration(BrivaNorItemDecoration(requireContext()))
        }
        adapter.onDataSelected = BrivaNorActionHandler(this)
        adapter.onPhotoTypeSelected = onPhotoTypeSelected
        viewModel.memberLiveData.observe(viewLifecycleOwner) { store ->
            adapter.items = store.toRows(requireContext())
            store.crmMemberTierData?.let { viewModel.crmData.value = BrivaNorViewModelV3.CrmData(it, store.crmShopMemberCard ?: CrmShopMemberCard(), store.memberTierDescription) }
            val name = store.vipMemberData?.vipMemberInfo?.fullName ?: return@observe
            val points = store.totalBalancePoint?.totalBalancePoint?.stripTrailingZeros()?.toPlainString()
            view.findViewById<TextView>(R.id.main_tab_title).text =
                if (points == null) name else getString(R.string.member_zone_points, name, points)
        }
        observeEvents()
        // Once the member zone has loaded: the member's LINE binding, then the invitation to bind (the first time).
        viewModel.pageLiveData.observe(viewLifecycleOwner) { checkLineBinding() }
        // A tapped present opens its coupon or e-coupon (the birthday e-coupon among the member's coupons).
        viewModel.actionEvent.observe(viewLifecycleOwner) { action ->
            when (action) {
                is BrivaNorViewModelV3.Action.OpenCoupon -> RouteFactory.createCouponDetailRoute(action.id, 0L, "arg_from_other").navigate(activity, null)
                is BrivaNorViewModelV3.Action.OpenECoupon -> RouteFactory.createCouponDetailRoute(action.id, 0L, "arg_from_other").navigate(activity, null)
                BrivaNorViewModelV3.Action.OpenBirthdayECoupon ->
                    CouponRouteBuilder(requireContext()).getCouponListRoute(CouponMainTabEnum.CollectedCouponList).navigate(requireContext(), null)
                else -> Unit
            }
        }
        viewModel.loadBrivaNor()
    }

    /** Each of the view model's events goes to its kind of BrivaNorFragmentObserver. */
    private fun observeEvents() {
        val events = listOf(
            viewModel.primaryData, viewModel.couponDetailLiveData, viewModel.phoneNumberLiveData, viewModel.bindingResultLiveData,
            viewModel.navigationEventLiveData, viewModel.secondaryData, viewModel.pageLiveData, viewModel.couponLiveData,
            viewModel.errorLiveData, viewModel.dialogLiveData, viewModel.bindingLiveData, viewModel.bindingEnabledLiveData,
            viewModel.loadingLiveData, viewModel.lineBindingCouponDialogEvent,
        )
        events.forEachIndexed { kind, event -> event.observe(viewLifecycleOwner, BrivaNorFragmentObserver(this, kind)) }
    }

    /** Loads whether the member is bound to LINE; an answer brings the joining rewards and their invitation. */
    private val checkLineBinding = FragmentViewModelCallback(this)

    /** Hands the result of a LINE login this page started to the login button. */
    val loginDelegate: LoginDelegate = LoginDelegate.Factory.create()

    /** The state the page was restored with; null when it opened fresh. */
    var savedBundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedBundle = savedInstanceState
        // The photo's activity results come back to PhotoPickerResultCallback by kind: 0 camera
        // permission, 1 picked image, 2 taken picture, 3 edited photo.
        photoHelper = PhotoCaptureHelper(this).also { helper ->
            helper.permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { PhotoPickerResultCallback(0, helper).onActivityResult(it) }
            helper.cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { PhotoPickerResultCallback(1, helper).onActivityResult(it) }
            helper.takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { PhotoPickerResultCallback(2, helper).onActivityResult(it) }
            helper.photoEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { PhotoPickerResultCallback(3, helper).onActivityResult(it) }
        }
    }

    private lateinit var photoHelper: PhotoCaptureHelper

    /** Takes, picks, edits, uploads and removes the member's photo. */
    fun getPhotoHelper(): PhotoCaptureHelper = photoHelper

    /** What the member chose in the member card's photo popup. */
    val onPhotoTypeSelected = MemberPhotoTypeHandler(this)

    /** Shows the rows of the member zone as it is now loaded. */
    fun refreshBrivaNor() {
        viewModel.memberLiveData.value?.let { adapter.items = it.toRows(requireContext()) }
    }

    /** The member's VIP info is still to be filled in: the member info page opens first. */
    fun onVipMemberInfoRequired() {
        viewModel.dismissLoading()
        openMemberInfo()
    }

    fun setProgressBarVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.brivanor_progress)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A LINE binding result: [title], [sub] and the button [btn]; a cancel button with [showBtnCancel]; [isAddFriendButton] opens the shop's LINE account. */
    fun showLineBindingDialog(title: String, sub: String, btn: String, showBtnCancel: Boolean, isAddFriendButton: Boolean) {
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(sub)
            .setPositiveButton(btn) { _, _ -> if (isAddFriendButton) viewModel.checkLineAppLoginState() }
        if (showBtnCancel) builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

    /** Whether the member has set an e-invoice carrier. */
    var hasCarrierCode = false

    /** Shows the rows again, as they now stand. */
    fun refreshView() {
        adapter.notifyDataSetChanged()
    }

    /** The member's info page: the shop's member settings screen. */
    fun openMemberInfo() {
        NyRouter.build("com.torlanix.base.router.args.BrivaNorSettingActivity").navigate(activity)
    }

    /** Loads the member zone again (the retry of its error dialog). */
    fun retryDisplay() {
        viewModel.loadBrivaNor()
    }

    /** The LINE binding invitation closed: the member zone loads again, with the binding as it now stands. */
    fun onDismissLineBinding() {
        viewModel.loadBrivaNor()
    }
}
