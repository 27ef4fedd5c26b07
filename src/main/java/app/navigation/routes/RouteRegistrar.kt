package app.navigation.routes

import app.navigation.builder.RouteCreator

/**
 * Registers every route object in this list with the RouteCreator. Each entry is either a fragment
 * or an activity registration.
 */
internal object RouteRegistrar : (RouteCreator) -> Unit {
    override operator fun invoke(
        `$this$createRoute`: RouteCreator,
    ) {

        // Adding a screen takes two steps. Define its route object, then register it here. A route
        // object that is defined but not listed here is never passed to this creator.
        `$this$createRoute`.fragment(
            SalePageListFragmentRouteInit,
        )

        // This entry wraps MyTradesDetailRoute, so the screen takes MyTradesDetailFragmentArgs and
        // lists LoginInterceptor.
        `$this$createRoute`.fragment(
            MyTradesOrderDetailRoute,
        )

        `$this$createRoute`.fragment(
            MyLocationBooksFragmentRegistrar,
        )

        `$this$createRoute`.fragment(
            ShoppingGuideFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            BrireDexFragmentRoute2,
        )

        // Activity routes go through activity(...) rather than fragment(...). Keep each route
        // object on the call that matches its target type.
        `$this$createRoute`.activity(
            MainActivityRoute2,
        )

        `$this$createRoute`.activity(
            ScanResultActivityRoute2,
        )

        `$this$createRoute`.activity(
            BarcodeScannerActivityRoute,
        )

        `$this$createRoute`.fragment(
            RewardPointTabFragmentRoute2,
        )

        `$this$createRoute`.fragment(
            BrireDexInstructionRegistration,
        )

        `$this$createRoute`.fragment(
            PayPromotionWebViewRegistration,
        )

        `$this$createRoute`.activity(
            ProductPageActivityRegistration,
        )

        `$this$createRoute`.activity(
            NavigationPageActivityRegistration,
        )

        `$this$createRoute`.fragment(
            BrivaNorFragmentV3Registrar,
        )

        `$this$createRoute`.activity(
            MemberCardManagerActivityRegistrar,
        )

        `$this$createRoute`.activity(
            LoginMainActivityRegistrar,
        )

        `$this$createRoute`.fragment(
            LoginChecksumFragmentRegistrar,
        )

        `$this$createRoute`.fragment(
            MemberBindCardFragmentRegistrar,
        )

        `$this$createRoute`.fragment(
            ForgetMemberCardFragmentRegistrar,
        )

        `$this$createRoute`.fragment(
            VerifyCodeFragmentRegistrar,
        )

        `$this$createRoute`.fragment(
            ForgottenMemberCardBindFragmentRegistrar,
        )

        `$this$createRoute`.fragment(
            MemberCardPrivacyPolicyFragmentRouteInit,
        )

        `$this$createRoute`.activity(
            BrivaNorSettingActivityRouteInit,
        )

        `$this$createRoute`.fragment(
            PointSwapRelayWebViewRouteInit,
        )

        `$this$createRoute`.fragment(
            VirtualProductWebViewFragmentRouteInit,
        )

        `$this$createRoute`.activity(
            JaltaDexActivityRouteInit,
        )

        `$this$createRoute`.activity(
            WalletWelcomeActivityRoute,
        )

        `$this$createRoute`.fragment(
            CateringReservationDetailFragmentRoute,
        )

        `$this$createRoute`.fragment(
            CustomPageFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            com.torlanix.module.promotion.ui.v1.PromotionDetailFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            MyInvoiceDetailFragmentRoute,
        )

        `$this$createRoute`.fragment(
            PxWebViewWithControlsFragmentRoute,
        )

        `$this$createRoute`.fragment(
            MyTradesOrderFragmentRoute,
        )

        // This entry wraps AddressBookWebRoute (singular "Book"), whose interceptor list names
        // LoginInterceptor.
        `$this$createRoute`.fragment(
            AddressBooksWebViewRoute,
        )

        `$this$createRoute`.fragment(
            StampPointPageRegistration,
        )

        `$this$createRoute`.fragment(
            QuestionInsertRegistration,
        )

        // Registered separately from MyTradesOrderDetailRoute. Both detail routes share the same
        // args class but use different keys.
        `$this$createRoute`.fragment(
            MyTradesOrderDetailV2Registration,
        )

        `$this$createRoute`.activity(
            WebViewContentActivityRegistration,
        )

        `$this$createRoute`.fragment(
            FeverSocialWebRegistration,
        )

        `$this$createRoute`.fragment(
            BindingFavoriteLocationRegistration,
        )

        `$this$createRoute`.fragment(
            TradesHistoryWebRegistration,
        )

        `$this$createRoute`.fragment(
            LocationRefereeListFragmentRegistrar,
        )

        `$this$createRoute`.fragment(
            PxSalePageListMainFragmentRegistrar,
        )

        `$this$createRoute`.activity(
            ContentFragmentHolderActivityRegistrar,
        )

        `$this$createRoute`.activity(
            BrandSalePageListActivityRegistrar,
        )

        `$this$createRoute`.fragment(
            BrandListFragmentRegistrar,
        )

        `$this$createRoute`.fragment(
            O2OLocationListFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            StoreStockQueryFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            StoreStockQueryResultFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            InviteCodeFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            IxroRixListFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            IxroRixDetailFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            O2OStoreDetailFragmentRouteInit,
        )

        `$this$createRoute`.fragment(
            NotifyMessageFragmentRouteInit,
        )
    }
}
