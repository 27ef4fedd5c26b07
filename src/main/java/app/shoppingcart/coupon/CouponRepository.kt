package app.shoppingcart.coupon

import androidx.lifecycle.MutableLiveData
import api.ShoppingCartServiceProvider
import api.ShoppingCartV4Response
import app.error.ErrorHolder
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import couponwrapper.CouponWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import shoppingcartapi.ErrorListener
import shoppingcartapi.ShoppingCartV4Listener

/**
 * The cart coupon picker's data: the member's cart in shop [shopId] and the picker's rows
 * ([couponList]); applying sends the coupons selected in the rows.
 */
class CouponRepository(private val shopId: Int) {
    val couponList = MutableLiveData<List<CouponWrapper>>()

    fun callShoppingcart(onLoaded: (ShoppingCartV4) -> Unit, onError: (String) -> Unit) =
        ShoppingCartServiceProvider.getService().getShoppingCart(shopId)
            .enqueue(CartCallback(ShoppingCartV4Callback(onLoaded), ErrorCallback(onError)))

    fun callShoppingcartApplyOnline(onLoaded: (ShoppingCartV4) -> Unit, onError: (String) -> Unit) {
        val selected = couponList.value.orEmpty().filterIsInstance<CouponWrapper.SelectableCoupon>().filter { it.isSelected }
        ShoppingCartServiceProvider.getService().applyCoupons(shopId, selected.joinToString(",") { it.couponId.toString() })
            .enqueue(CartCallback(ShoppingCartV4Callback(onLoaded), ErrorCallback(onError)))
    }

    /** The cart with the coupon of [code] applied; the server's refusal is thrown with its message. */
    suspend fun applyCouponCode(code: String): ShoppingCartV4 =
        ShoppingCartServiceProvider.getService().applyCouponCode(shopId, code).cart()

    /** Hands a cart answer on: the cart when the server returned one, else its message. */
    private class CartCallback(private val listener: ShoppingCartV4Listener, private val errorListener: ErrorListener) :
        Callback<ShoppingCartV4Response> {
        override fun onResponse(call: Call<ShoppingCartV4Response>, response: Response<ShoppingCartV4Response>) {
            try {
                listener.onShoppingCartLoaded(response.body()?.cart() ?: throw IllegalStateException("HTTP ${response.code()}"))
            } catch (e: IllegalStateException) {
                errorListener.onRequestError(ErrorHolder.ErrorSource.ApiServer, e.message, e)
            }
        }

        override fun onFailure(call: Call<ShoppingCartV4Response>, t: Throwable) {
            errorListener.onRequestError(ErrorHolder.ErrorSource.ApiServer, null, t)
        }
    }
}

private fun ShoppingCartV4Response.cart(): ShoppingCartV4 =
    Data?.takeIf { ReturnCode == "API0001" } ?: throw IllegalStateException(Message)
