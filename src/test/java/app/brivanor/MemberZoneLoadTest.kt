package app.brivanor

import app.brivanor.info.MemberPersonalInfo
import app.cms.helper.MemberPersonalInfoFlow
import app.config.AppConfig
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import referee.EmployeeReferralInfoWrapper
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

/**
 * The member-zone load stages against the backend stand-in (stubs/server), for member 9001 logged
 * in: the "auth" cookie the shop's login leaves is put where CookieInterceptor keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class MemberZoneLoadTest {
    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        support.logIn("tok-9001")
    }

    @After
    fun logOut() {
        // CookieInterceptor keeps its cookies for the process: the next test starts without this member.
        support.logOut()
    }

    @Test
    fun tradesSummaryCollectedIntoTheSettingsRef() {
        // As BrivaNorViewModel.getVipMemberSettings does before combining the other settings.
        val ref = Ref.ObjectRef<MemberLocationTradesSummaryRoot?>()
        runBlocking {
            flow { MemberLocationTradesSummaryLambda(AppConfig.getShopId())(this) }.collect(TradesSummaryCollector(ref))
        }
        val summary = ref.element!!.datum!!
        assertEquals(BigDecimal(5000), summary.locationTradesSum)
        assertEquals(listOf("Taipei Main", "Taichung", "Online shop"), summary.vipMemberChannelList!!.map { it.channelName })
    }

    @Test
    fun loyaltyPointBalanceAndLineBindingState() {
        val emitted = ArrayList<TotalBalancePointReturnCode?>()
        runBlocking { LoyaltyPointsFetcher(AppConfig.getShopId())(FlowCollector { emitted.add(it) }) }
        assertEquals(0, BigDecimal("415.5").compareTo(emitted.single()!!.data.totalBalancePoint))

        val binding = runBlocking { memberLineBindingFlow(AppConfig.getShopId(), 9001L).single() }
        assertEquals("API0001", binding.returnCode)
        assertEquals(false, binding.data)
    }

    @Test
    fun anotherMembersLineBindingIsRefusedAndEmitsNothing() {
        // A 403 answer has no body, so the flow completes empty.
        val result = runBlocking { memberLineBindingFlow(AppConfig.getShopId(), 9002L).toList() }
        assertNull(result.firstOrNull())
    }

    @Test
    fun employeeProfileWithScanCodeIsAnEnabledReferral() {
        val emitted = ArrayList<EmployeeReferralInfoWrapper>()
        runBlocking { RefereeProfileFetcher(AppConfig.getShopId(), FlowCollector { emitted.add(it) }).fetch() }
        assertEquals(EmployeeReferralInfoWrapper(true, "Mei Lin", "EMP077", "https://2.shop.test/referee/EMP077"), emitted.single())

        // A member who is no employee has no profile: the referral item stays off.
        support.logIn("tok-9002")
        emitted.clear()
        runBlocking { RefereeProfileFetcher(AppConfig.getShopId(), FlowCollector { emitted.add(it) }).fetch() }
        assertEquals(EmployeeReferralInfoWrapper(false), emitted.single())
    }

    @Test
    fun failedReferralRequestStillGivesTheDefaultInfo() {
        // The member zone combines its sources; one that emits nothing would hold the zone empty.
        val result = runBlocking {
            flow<EmployeeReferralInfoWrapper> { throw java.io.IOException("offline") }
                .catch { EmployeeReferralInfoFlow().onError(this, it) }
                .toList()
        }
        assertEquals(listOf(EmployeeReferralInfoWrapper()), result)
    }

    @Test
    fun failedMemberCardRequestsStillGiveTheDefaultCardAndInfo() {
        // MemberCardModuleDataUpdater combines both; a source that emits nothing would never update the card.
        val card = runBlocking {
            flow<CrmShopMemberCard> { throw java.io.IOException("offline") }
                .catch { app.cms.helper.MemberCardsDetailFlow()(this, it) }
                .toList()
        }
        assertEquals(listOf(CrmShopMemberCard()), card)
        val info = runBlocking {
            flow<MemberPersonalInfo> { throw java.io.IOException("offline") }
                .catch { MemberPersonalInfoFlow()(this, it) }
                .toList()
        }
        assertEquals(listOf(MemberPersonalInfo()), info)
    }

    @Test
    fun lineLoginBindsTheMemberOnce() {
        // Member 9002 binds; the stand-in keeps the binding until it restarts, so a second run
        // meets the "already bound" answer and the state stays bound.
        support.logIn("tok-9002")
        val answers = ArrayList<com.torlanix.data.model.brivanor.BindingLineMember>()
        runBlocking {
            BindLineMemberCoroutine(FlowCollector { answers.add(it) }, "device-1", 1, "987654321", "push-1", "line-user-1", AppConfig.getShopId()).run()
        }
        assertTrue(answers.single().returnCode in setOf("API0001", "API0002"))
        assertEquals(true, runBlocking { memberLineBindingFlow(AppConfig.getShopId(), 9002L).single() }.data)

        val again = ArrayList<com.torlanix.data.model.brivanor.BindingLineMember>()
        runBlocking {
            BindLineMemberCoroutine(FlowCollector { again.add(it) }, "device-1", 1, "987654321", "push-1", "line-user-2", AppConfig.getShopId()).run()
        }
        assertEquals("API0002", again.single().returnCode)
    }

    @Test
    fun selectedCardBalancesOfTheMembersOwnCardsOnly() {
        val details = runBlocking {
            flow<com.torlanix.data.model.brivanor.MemberCardsDetailData> {
                MemberCardsDetailFlow(listOf("2900000090017", "9999"))
            }.single()
        }
        val card = details.data.single()
        assertEquals("2900000090017", card.code)
        assertEquals(BigDecimal(1205), card.point)
        assertEquals(BigDecimal(120), card.pointsToDollars)
    }
}
