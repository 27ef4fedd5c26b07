/*
 * Declares the wallet HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations and resolves each relative path against its base URL. Each method is a Kotlin
 * suspend function seen from Java: the trailing Continuation receives the result, and the Object
 * return carries it or a suspension marker. Every call yields a Response wrapper, so non-2xx
 * statuses do not throw; callers check the status and read the body themselves. Unit marks calls
 * whose body is ignored, and calls under users/{user-uuid} also send the N1-ACCESS-TOKEN header.
 */
package com.garravio.sdk.wallet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WalletApi2 {

    /**
     * Sends no access token header, unlike the per-user calls, and parses the reply as
     * MultipassData.
     */
    @POST("users/multipass-login")
    Object loginWithMultipass(@Body LoginData request, Continuation<? super Response<MultipassData>> continuation);


    /**
     * Sends neither a token nor a uuid.
     */
    @GET("settings")
    Object getSettings(Continuation<? super Response<WalletSettings>> continuation);


    @GET("pending-payments")
    Object getPendingPayments(@Query("code") String code, Continuation<? super Response<PendingPayment>> continuation);


    @POST("users/{user-uuid}/payment-methods")
    Object addPaymentMethod(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body PaymentData paymentData,
            Continuation<? super Response<PaymentResponse>> continuation
    );


    /**
     * Shares the transaction-passcodes prefix with the confirm-verification and reset calls; this
     * one returns only a Response<Unit>.
     */
    @POST("users/{user-uuid}/transaction-passcodes/request-verification")
    Object requestPasscodeVerification(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body VerificationRequest request,
            Continuation<? super Response<Unit>> continuation
    );


    /**
     * Uses PUT and the same NewPasscodeData body as updatePasscode, but sends it to the reset
     * sub-path.
     */
    @PUT("users/{user-uuid}/transaction-passcodes/reset")
    Object resetPasscode(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body NewPasscodeData passcodeData,
            Continuation<? super Response<Unit>> continuation
    );


    /**
     * Takes the same VerificationVerify body as verifyVerification, but returns a GrantResponse
     * instead of Unit.
     */
    @POST("users/{user-uuid}/transaction-passcodes/confirm-verification")
    Object confirmPasscodeVerification(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body VerificationVerify verification,
            Continuation<? super Response<GrantResponse>> continuation
    );


    /**
     * Returns the same GrantResponse type as confirmPasscodeVerification, but from a
     * GrantPasscodeData body.
     */
    @POST("users/{user-uuid}/grant")
    Object grantAccess(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body GrantPasscodeData grantRequest,
            Continuation<? super Response<GrantResponse>> continuation
    );


    /**
     * POST creates the passcode; updatePasscode sends a PUT to this same path.
     */
    @POST("users/{user-uuid}/transaction-passcodes")
    Object createPasscode(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body PasscodeData passcodeData,
            Continuation<? super Response<Unit>> continuation
    );


    @GET("users/{user-uuid}")
    Object getUser(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            Continuation<? super Response<User>> continuation
    );


    /**
     * Also sends N1-IDEMPOTENCY-KEY; the key comes right after the token, so arguments must follow
     * this declared order.
     */
    @POST("users/{user-uuid}/stored-values")
    Object createStoredValue(
            @Header("N1-ACCESS-TOKEN") String token,
            @Header("N1-IDEMPOTENCY-KEY") String key,
            @Path("user-uuid") String uuid,
            @Body StoredValueRequest request,
            Continuation<? super Response<StoredValueResponse>> continuation
    );


    /**
     * Both path segments must be non-null, and the PayTypeRequest is sent as the body.
     */
    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/set-default")
    Object setDefaultPaymentMethod(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Path("payment-method-id") String paymentMethodId,
            @Body PayTypeRequest request,
            Continuation<? super Response<Unit>> continuation
    );


    /**
     * Takes the token and then the idempotency key, the same order as createStoredValue.
     */
    @POST("users/{user-uuid}/payment-codes")
    Object createPaymentCode(
            @Header("N1-ACCESS-TOKEN") String token,
            @Header("N1-IDEMPOTENCY-KEY") String key,
            @Path("user-uuid") String uuid,
            @Body PaymentCodeRequest request,
            Continuation<? super Response<TransactionData>> continuation
    );


    /**
     * Voiding is sent as a POST with a GrantRequest body, not as a DELETE.
     */
    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/void")
    Object voidPaymentMethod(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Path("payment-method-id") String paymentMethodId,
            @Body GrantRequest grantRequest,
            Continuation<? super Response<Unit>> continuation
    );


    /**
     * The idempotency key comes before the token here, the reverse of createStoredValue and
     * createPaymentCode; swapping the arguments sends each value under the other header.
     */
    @POST("users/{user-uuid}/payments")
    Object createPayment(
            @Header("N1-IDEMPOTENCY-KEY") String key,
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body PayRequestData request,
            Continuation<? super Response<PayResponse>> continuation
    );


    /**
     * amount is passed as a String query value and is omitted when null.
     */
    @GET("users/{user-uuid}/payment-methods/{payment-method-id}")
    Object getPaymentMethod(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Path("payment-method-id") String paymentMethodId,
            @Query("amount") String amount,
            Continuation<? super Response<CreditCardDetailResponse>> continuation
    );


    /**
     * Any of payType, scope and amount left null is dropped from the query string; with only
     * payType set, the URL carries just ?payType=.
     */
    @GET("users/{user-uuid}/payment-methods")
    Object getPaymentMethods(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Query("payType") String payType,
            @Query("scope") String scope,
            @Query("amount") String amount,
            Continuation<? super Response<PaymentMethodData>> continuation
    );


    /**
     * Sends neither a token nor a uuid.
     */
    @GET("theme")
    Object getTheme(Continuation<? super Response<ThemeData>> continuation);


    /**
     * Takes the same VerificationRequest type as requestPasscodeVerification, but posts it to
     * verifications instead of transaction-passcodes.
     */
    @POST("users/{user-uuid}/verifications")
    Object createVerification(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body VerificationRequest request,
            Continuation<? super Response<Unit>> continuation
    );


    /**
     * Sends a PUT to the same path that createPasscode POSTs to.
     */
    @PUT("users/{user-uuid}/transaction-passcodes")
    Object updatePasscode(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body NewPasscodeData passcodeData,
            Continuation<? super Response<Unit>> continuation
    );


    /**
     * Takes a VerificationVerify, as confirmPasscodeVerification does, but returns only a
     * Response<Unit>.
     */
    @POST("users/{user-uuid}/verifications/verify")
    Object verifyVerification(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Body VerificationVerify verifyRequest,
            Continuation<? super Response<Unit>> continuation
    );


    /**
     * The transactionType query is filled from the parameter named type; null values are omitted.
     */
    @GET("users/{user-uuid}/recommendations")
    Object getRecommendations(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Query("transactionType") String type,
            @Query("source") String source,
            Continuation<? super Response<RecommendationsData>> continuation
    );


    /**
     * idType and id are query values, and either one is left out of the URL when null.
     */
    @GET("users/{user-uuid}/transactions")
    Object getTransactions(
            @Header("N1-ACCESS-TOKEN") String token,
            @Path("user-uuid") String uuid,
            @Query("idType") String idType,
            @Query("id") String id,
            Continuation<? super Response<TransactionResponse>> continuation
    );
}
