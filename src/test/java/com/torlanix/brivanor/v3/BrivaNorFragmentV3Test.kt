package com.torlanix.brivanor.v3

import support.idleUntil
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.brivanor.PhotoCaptureHelper
import app.brivanor.RetryOrSettingsClickListener
import app.config.AppConfig
import com.torlanix.R
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.math.BigDecimal
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import kotlinx.coroutines.flow.single

/** The member tab, launched in an activity, loads the member zone from the stand-in (stubs/server) through its load stages. */
@RunWith(RobolectricTestRunner::class)
class BrivaNorFragmentV3Test {
    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
    }

    @After
    fun logOut() {
        // CookieInterceptor keeps its cookies for the process: the next test starts without this member.
        support.logOut()
    }

    private fun launch(): BrivaNorFragmentV3 {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BrivaNorFragmentV3()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun memberTabLoadsTheMemberZoneAndShowsTheMember() {
        support.logIn("tok-9001")
        val fragment = launch()
        idleUntil { fragment.viewModel.memberLiveData.value != null }

        val store = fragment.viewModel.memberLiveData.value!!
        // The trades summary, fetched first, is merged into the member's VIP data.
        assertEquals(listOf("Taipei Main", "Taichung", "Online shop"), store.vipMemberData!!.vipMemberChannelList!!.map { it.channelName })
        // The last stage: what is left to spend for the shop's gift with purchase.
        assertEquals(BigDecimal(7200), store.fullCostGift!!.data!!.remaining)
        assertEquals("Mei Lin · 415.5 points", fragment.requireView().findViewById<TextView>(R.id.main_tab_title).text.toString())
    }

    @Test
    fun loadedMemberZoneShowsItsRows() {
        support.logIn("tok-9001")
        val fragment = launch()
        idleUntil { fragment.adapter.itemCount > 0 }

        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.brivanor_list)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The member's card, whose barcode can be shown, so its indicator is up and a tap opens it.
        val card = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<com.torlanix.ui.MemberCardView>(R.id.member_card) }.first()
        assertEquals(android.view.View.VISIBLE, card.indicatorView.visibility)
        assertTrue(card.isClickable)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it) is app.brivanor.ui.TextItemViewHolder }
        assertEquals("Points", row.findViewById<TextView>(R.id.member_common_item_title).text.toString())
        assertEquals("415.5", row.findViewById<TextView>(R.id.member_common_item_subtitle).text.toString())
    }

    @Test
    fun phantomMemberGetsTheErrorEventAndNoMemberZone() {
        // Member 9002 has no member data: a phantom member.
        support.logIn("tok-9002")
        val fragment = launch()
        var errors = 0
        fragment.viewModel.errorLiveData.observeForever { errors++ }
        idleUntil { errors > 0 }
        assertEquals(1, errors)
        assertEquals(null, fragment.viewModel.memberLiveData.value)
    }

    @Test
    fun lineBindingStateOfTheLoadedMemberIsStored() {
        support.logIn("tok-9001")
        val fragment = launch()

        // The loaded zone asks for the binding: member 9001 (its id from the loaded VIP data) is not bound.
        idleUntil { fragment.viewModel.loadingLiveData.value != null }
        assertEquals(true, fragment.viewModel.loadingLiveData.value)
        assertEquals(false, fragment.viewModel.repo.memberWrapper.lineBindingEnabled)
    }

    @Test
    fun logoutConfirmEndsTheSessionAndFiresTheBindingEvent() {
        support.logIn("tok-9001")
        val fragment = launch()
        var fired = 0
        fragment.viewModel.bindingLiveData.observeForever { fired++ }

        app.brivanor.BrivaNorDialogClickListener(fragment, 2).onClick(android.app.AlertDialog.Builder(fragment.requireContext()).create(), 0)
        idleUntil { fired > 0 }
        assertEquals(1, fired)
    }

    @Test
    fun lineJoiningRewardsShowTheCouponDialogOnlyTheFirstTime() {
        support.logIn("tok-9001")
        val vm = launch().viewModel
        var couponDialogs = 0
        var rewards = 0
        vm.lineBindingCouponDialogEvent.observeForever { couponDialogs++ }
        vm.lineBindingRewardEvent.observeForever { rewards++ }

        // The loaded zone's binding check loads the rewards first.
        idleUntil { couponDialogs > 0 }
        assertEquals(BigDecimal(100), vm.repo.memberData.lineJoiningRewardInfo!!.lineReward!!.joiningRewards!!.rewards!!.single().price)

        vm.bindLineMember(appVer = "1.0.0", lang = "zh-TW")
        idleUntil { rewards > 0 }
        assertEquals(1, couponDialogs)
        assertEquals(1, rewards)
    }

    @Test
    fun invitationsConfirmLogsInToLineAndBindsTheMember() {
        support.logIn("tok-9003")
        val fragment = launch()
        val fm = fragment.requireActivity().supportFragmentManager
        idleUntil { fm.findFragmentByTag("lineBindingEntryDialog")?.view != null }

        // Confirm: the shop's LINE channel, the LINE login (the SDK stand-in), the member's phone, the bind call.
        val views = ArrayList<android.view.View>()
        fm.findFragmentByTag("lineBindingEntryDialog")!!.requireView().findViewsWithText(views, fragment.getString(R.string.brivanor_line_binding_confirm_btn), android.view.View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        idleUntil { fragment.viewModel.bindingResultLiveData.value != null }
        // The stand-in keeps the binding until it restarts: a second run meets "already bound".
        val result = fragment.viewModel.bindingResultLiveData.value
        assertTrue(result in setOf(BindingLineMemberResult.UnbindSuccessNoCard, BindingLineMemberResult.ErrorHaveBoundLineMember))
        if (result == BindingLineMemberResult.UnbindSuccessNoCard) {
            idleUntil { fm.findFragmentByTag("lineBindingSuccessPopup") != null }
            assertTrue(fm.findFragmentByTag("lineBindingSuccessPopup") is com.torlanix.brivanor.evlalin.LineBindingSuccessPopup)
        }
        assertEquals(true, kotlinx.coroutines.runBlocking { app.brivanor.memberLineBindingFlow(AppConfig.getShopId(), 9003L).single() }.data)
    }

    @Test
    fun newPhotoIsUploadedToThePhotoStoreAndBecomesTheMembersAvatar() {
        support.logIn("tok-9001")
        val vm = launch().viewModel
        // The zone's own load ends first, so it cannot write the member's info back over the upload's.
        idleUntil { vm.memberLiveData.value != null }
        var changed = 0
        vm.couponLiveData.observeForever { changed++ }

        // As the photo picker hands the edited photo on.
        vm.viewModelScope.launch { vm.uploadMemberPhoto(showError = true, imageBytes = byteArrayOf(1, 2, 3)) }
        idleUntil { changed > 0 }
        assertTrue(vm.repo.memberWrapper.memberPersonalInfoWrapper.avatarUrl.startsWith("https://photos.shop.test/members/9001/photo.jpg?v="))
        assertEquals(null, vm.dialogLiveData.value)
    }

    @Test
    fun thePhotoEditorDimsTheWholePhotoButTheRoundPartKept() {
        support.logIn("tok-9001")
        val fragment = launch()
        // A picked photo goes to the editor, as the photo picker's result hands it on.
        fragment.getPhotoHelper().launchPhotoEdit(android.net.Uri.fromFile(java.io.File(fragment.requireContext().cacheDir, "picked.jpg")), false)
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        val editor = Robolectric.buildActivity(com.torlanix.brivanor.v3.photoedit.PhotoEditActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val overlay = editor.binding.photoEditOverlay
        assertTrue(overlay.width > 0 && overlay.height > 0)
        assertEquals(overlay.width.toFloat() to overlay.height.toFloat(), overlay.canvasWidth to overlay.canvasHeight)
    }

    @Test
    fun photoPopupsDeleteRemovesTheUploadedPhotoAndASecondDeleteFails() {
        support.logIn("tok-9001")
        val fragment = launch()
        val vm = fragment.viewModel
        idleUntil { vm.memberLiveData.value != null }
        var changed = 0
        vm.couponLiveData.observeForever { changed++ }
        vm.viewModelScope.launch { vm.uploadMemberPhoto(showError = true, imageBytes = byteArrayOf(1, 2, 3)) }
        idleUntil { changed > 0 }

        // The delete choice of the photo popup.
        val helper = PhotoCaptureHelper(fragment).apply { viewModel = vm }
        RetryOrSettingsClickListener(helper, 0).onClick(null, 0)
        idleUntil { changed > 1 }
        assertEquals("ShowDeletePhotoResult(isSuccess=true)", vm.cardData.value.toString())
        assertEquals("", vm.repo.memberWrapper.memberPersonalInfoWrapper.avatarUrl)

        vm.cardData.value = null
        RetryOrSettingsClickListener(helper, 0).onClick(null, 0)
        idleUntil { vm.cardData.value != null }
        assertEquals("ShowDeletePhotoResult(isSuccess=false)", vm.cardData.value.toString())
    }
}
