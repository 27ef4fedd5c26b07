/*
 * Builds a ProductCardViewModel over a MapEntityStore that holds one product card under id 7.
 * Forever observers record every event for ids 7 and 8 and every view info shown for card 7. Each
 * job coroutine takes the card id for its results and id 8 for failures, so a test can tell which
 * id a message went to. Login is switched per test with the support helpers before the favourite
 * and cart calls reach the test backend.
 */
package productcard.viewmodel

import app.config.AppConfig
import app.numeric.ProductCardEntity
import app.startup.R
import kotlinx.coroutines.runBlocking
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import productcard.ProductCardEvent
import productcard.ProductCardViewInfo
import uistate.MapEntityStore
import java.math.BigDecimal

/** A product card's jobs (favourite, add to cart) through its view model against the stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class ProductCardJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val card = 7
    private val errorId = 8
    private val events = mutableListOf<Pair<Int, ProductCardEvent>>()
    private val shown = mutableListOf<ProductCardViewInfo>()
    private lateinit var vm: ProductCardViewModel

    @Before
    fun setUp() {
        NetworkSetup.init(AppConfig, app)
        val store = MapEntityStore().apply {
            putEntity(card, ProductCardEntity(880013, "Scarf", emptyList(), "", BigDecimal(390), BigDecimal(490),
                isSoldOut = false, isComingSoon = false, isFavButtonVisible = true, isShoppingCartButtonVisible = true))
        }
        vm = ProductCardViewModelFactory(app, store).create(ProductCardViewModel::class.java)
        // Each event is stored with the id it was posted under, so messages() can split them by
        // id.
        for (id in listOf(card, errorId)) vm.productCardEvent.liveData(id).observeForever { events.add(id to it) }
        vm.productCardData.liveData(card).observeForever { shown.add(it) }
        // After this, shown already holds a view info, which the tests read as shown.last().
        vm.initialize(card)
    }

    private fun logIn(token: String?) {
        // null logs out; any token logs in with it.
        if (token == null) support.logOut() else support.logIn(token)
    }

    /**
     * Collects, in order, the messages of Failure events posted under id; other event types are
     * dropped.
     */
    private fun messages(id: Int) = events.filter { it.first == id }.map { it.second }.filterIsInstance<ProductCardEvent.Failure>().map { it.message }

    @Test
    fun followingAndUnfollowingACardFlipsItsHeart() = runBlocking {
        logIn("tok-9002")
        assertFalse(shown.last().favoriteButtonStatus.isChecked)
        AddFavoriteProductCoroutine(false, vm, card, errorId)()
        assertTrue(shown.last().favoriteButtonStatus.isChecked)
        // The success toast arrives as a Failure event carrying a message, which is why messages()
        // finds it under the card id.
        assertEquals(listOf(app.getString(R.string.toast_favorite_add)), messages(card))
        RemoveFavoriteProductCoroutine(false, vm, card, errorId)()
        assertFalse(shown.last().favoriteButtonStatus.isChecked)
        assertEquals(app.getString(R.string.toast_favorite_cancel), messages(card).last())
    }

    @Test
    fun withoutALoginAFollowFailsUnderTheErrorId() = runBlocking {
        logIn(null)
        AddFavoriteProductCoroutine(false, vm, card, errorId)()
        // Logged out, the only failure under the error id is the repository's default message, and
        // the heart stays unchecked.
        assertEquals(listOf(vm.repository.defaultErrorMessage()), messages(errorId))
        assertFalse(shown.last().favoriteButtonStatus.isChecked)
    }

    @Test
    fun addingACardToTheCartPutsItsOnlySkuIn() = runBlocking {
        logIn("tok-9002")
        AddToShoppingCartCoroutine(false, vm, card, errorId, errorId)()
        assertEquals(listOf(app.getString(R.string.add_cart_success)), messages(card))
        // After the success toast, the card's last event is Hidden.
        assertEquals(ProductCardEvent.Hidden, events.last { it.first == card }.second)
        logIn(null)
        AddToShoppingCartCoroutine(false, vm, card, errorId, errorId)()
        // Logged out, the card again ends on Hidden. Exactly one Error event has gone to card 7,
        // so the first, successful add posted none.
        assertTrue(events.last { it.first == card }.second.let { it is ProductCardEvent.Hidden })
        assertEquals(1, events.count { it.first == card && it.second is ProductCardEvent.Error })
    }
}
