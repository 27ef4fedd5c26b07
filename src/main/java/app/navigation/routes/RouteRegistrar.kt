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
            PxSalePageListFragmentRoute,
        )

        // This entry wraps MyTradesDetailRoute, so the screen takes MyTradesDetailFragmentArgs and
        // lists LoginInterceptor.
        `$this$createRoute`.fragment(
            MyTradesOrderDetailRoute,
        )

        `$this$createRoute`.fragment(
            MyLocationBooksFragmentRoute,
        )

        `$this$createRoute`.fragment(
            ShoppingGuideFragmentRoute,
        )

        `$this$createRoute`.fragment(
            BrireDexFragmentRoute,
        )

        // Activity routes go through activity(...) rather than fragment(...). Keep each route
        // object on the call that matches its target type.
        `$this$createRoute`.activity(
            MainActivityRoute,
        )

        `$this$createRoute`.activity(
            ScanResultActivityRoute,
        )

        `$this$createRoute`.activity(
            BarcodeScannerActivityRoute,
        )

        `$this$createRoute`.fragment(
            RewardPointTabFragmentRoute,
        )

        `$this$createRoute`.fragment(
            BrireDexInstructionRoute,
        )

        `$this$createRoute`.fragment(
            PayPromotionWebViewRoute,
        )

        `$this$createRoute`.activity(
            ProductPageActivityRoute,
        )

        `$this$createRoute`.activity(
            NavigationPageActivityRoute,
        )

        `$this$createRoute`.fragment(
            BrivaNorFragmentV3Route,
        )

        `$this$createRoute`.activity(
            MemberCardManagerActivityRoute,
        )

        `$this$createRoute`.fragment(
            MemberBindCardFragmentRoute,
        )

        `$this$createRoute`.fragment(
            ForgetMemberCardFragmentRoute,
        )

        `$this$createRoute`.fragment(
            VerifyCodeFragmentRoute,
        )

        `$this$createRoute`.fragment(
            ForgottenMemberCardBindFragmentRoute,
        )

        `$this$createRoute`.fragment(
            MemberCardPrivacyPolicyFragmentRoute,
        )

        `$this$createRoute`.activity(
            BrivaNorSettingActivityRoute,
        )

        `$this$createRoute`.fragment(
            PointSwapRelayWebViewRoute,
        )

        `$this$createRoute`.fragment(
            VirtualProductWebViewFragmentRoute,
        )

        `$this$createRoute`.activity(
            JaltaDexActivityRoute,
        )

        `$this$createRoute`.activity(
            WalletWelcomeActivityRoute,
        )

        `$this$createRoute`.fragment(
            CateringReservationDetailFragmentRoute,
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
            StampPointPageRoute,
        )

        `$this$createRoute`.fragment(
            QuestionInsertRoute,
        )

        // Registered separately from MyTradesOrderDetailRoute. Both detail routes share the same
        // args class but use different keys.
        `$this$createRoute`.fragment(
            MyTradesOrderDetailV2Route,
        )

        `$this$createRoute`.activity(
            WebViewContentActivityRoute,
        )

        `$this$createRoute`.fragment(
            FeverSocialWebRoute,
        )

        `$this$createRoute`.fragment(
            BindingFavoriteLocationRoute,
        )

        `$this$createRoute`.fragment(
            TradesHistoryWebRoute,
        )

        `$this$createRoute`.fragment(
            LocationRefereeListFragmentRoute,
        )

        `$this$createRoute`.fragment(
            PxSalePageListMainFragmentRoute,
        )

        `$this$createRoute`.activity(
            ContentFragmentHolderActivityRoute,
        )

        `$this$createRoute`.activity(
            BrandSalePageListActivityRoute,
        )

        `$this$createRoute`.fragment(
            BrandListFragmentRoute,
        )

        `$this$createRoute`.fragment(
            O2oLocationListFragmentRoute,
        )

        `$this$createRoute`.fragment(
            StoreStockQueryFragmentRoute,
        )

        `$this$createRoute`.fragment(
            StoreStockQueryResultFragmentRoute,
        )

        `$this$createRoute`.fragment(
            InviteCodeFragmentRoute,
        )

        `$this$createRoute`.fragment(
            IxroRixListFragmentRoute,
        )
    }
}
