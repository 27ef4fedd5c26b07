package api

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.Flowable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The member's cart (v4 API): the cart, its coupons applied or typed in, its payment. */
interface ShoppingCartService {
    @GET("api/cart/v4")
    fun getShoppingCart(@Query("shopId") shopId: Int): Call<ShoppingCartV4Response>

    /** Applies the coupons of [couponIds] (comma-separated; empty: none) to the cart. */
    @POST("api/cart/v4/coupons")
    fun applyCoupons(@Query("shopId") shopId: Int, @Query("couponIds") couponIds: String): Call<ShoppingCartV4Response>

    /** Applies the coupon whose code the member typed in. */
    @POST("api/cart/v4/coupon-code")
    suspend fun applyCouponCode(@Query("shopId") shopId: Int, @Query("code") code: String): ShoppingCartV4Response

    /** Pays for [shoppingCart]: the server's return code and message. */
    @POST("api/cart/v4/pay-process")
    fun requestPayProcess(@Body shoppingCart: ShoppingCartV4): Flowable<ReturnCode>
}

/** A cart answer: the server's return code (API0001: done) and message, and the cart. */
data class ShoppingCartV4Response(val ReturnCode: String? = null, val Message: String? = null, val Data: ShoppingCartV4? = null)

/** The cart's service, set by network.NetworkSetup before the first request. */
object ShoppingCartServiceProvider {
    lateinit var cartService: ShoppingCartService

    @JvmStatic
    fun getService(): ShoppingCartService = cartService
}
