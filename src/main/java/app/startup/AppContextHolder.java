package app.startup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import app.cms.AppComponent;

public class AppContextHolder {
    public static AppContextHolder instance;
    public static Application application;
    public static Context context;
    public static Activity currentActivity;

    public AppComponent component;

    /**
     * Each construction overwrites all three statics. context and application are the same
     * Application object, so context never holds an Activity.
     */
    public AppContextHolder(Application app) {
        instance = this;
        application = app;
        context = app;
    }

    /**
     * Throws NullPointerException if no AppContextHolder has been constructed yet.
     */
    public static Resources getAppResources() {
        return AppContextHolder.context.getResources();
    }

    /** The native cart's route, which the add-to-cart button opens where the shop routes it. */
    public static com.torlanix.nineyirouter.RouteMeta getShoppingCartNavigator() {
        return defaultRoute();
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return context;
    }

    /** The same as getAppContext. */
    public static Context get() {
        return context;
    }

    /** Points context at [c]'s application; a null context (a detached fragment's) leaves it as it is. */
    public static void setContext(Context c) {
        if (c != null) context = c.getApplicationContext();
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The store picker's route, told whether the cart is in retail store pickup mode and where the
     * picker was opened from (a RetailStoreSelection.SelectStoreSource value).
     */
    public static com.torlanix.nineyirouter.RouteMeta start(com.torlanix.nineyirouter.RouteMeta route, boolean isRetailStorePickup, int source) {
        route.getExtras().putBoolean(com.torlanix.px.selectstore.SelectRetailStoreFragment.ARG_RETAIL_STORE_PICKUP, isRetailStorePickup);
        route.getExtras().putInt(com.torlanix.px.selectstore.SelectRetailStoreFragment.ARG_SOURCE, source);
        return route;
    }

    /** The cart's default route: the native cart (app.routing.RouteChecker.DEFAULT_CART_ROUTE). */
    public static com.torlanix.nineyirouter.RouteMeta defaultRoute() {
        return com.torlanix.nineyirouter.NyRouter.build(app.routing.RouteChecker.DEFAULT_CART_ROUTE);
    }

    /** The route of the app's link [scheme] (with [host] after it, when given), carrying [args]. */
    public static com.torlanix.nineyirouter.RouteMeta schemeRoute(String host, String scheme, android.os.Bundle args) {
        com.torlanix.nineyirouter.RouteMeta route = com.torlanix.nineyirouter.NyRouter.build(host == null ? scheme : scheme + "/" + host);
        route.getExtras().putAll(args);
        return route;
    }

    /** Opens the shop's own home page (MainActivity) in place of the shop's web site. */
    /** The shop's official page (its web address /v2/official) is the app's home page. */
    public static void openOfficialPage(Context context) {
        openShop(context);
    }

    public static void openShop(Context context) {
        com.torlanix.nineyirouter.NyRouter.build("com.torlanix.base.router.args.MainActivity").navigate(context, null);
    }

    /** The route that opens a web link (ACTION_VIEW on the URL). */
    public static com.torlanix.nineyirouter.RouteMeta createWebLink(String url) {
        return app.routes.RouteFactory.INSTANCE.createExternalRoute(url, 0, -1, android.content.Intent.ACTION_VIEW, null);
    }

    /** The route of the CMS activity page. */
    public static com.torlanix.nineyirouter.RouteMeta activityRoute() {
        return com.torlanix.nineyirouter.NyRouter.build(com.torlanix.nineyirouter.RouteNames.routingActivityDetailActivity);
    }

    /** Opens a promotion's page; isShoppingCart tells it that it was opened from the cart. */
    public static void navigateToPromotion(Context context, int promotionId, boolean isShoppingCart) {
        navigatePromotionRoute(com.torlanix.nineyirouter.RouteNames.routingPromotionDetailFragment, context, promotionId, null, isShoppingCart);
    }

    /** Opens a store-only promotion, with the store it was chosen for when there is one. */
    public static void navigateToStorePromotion(Context context, int promotionId, Integer locationId, boolean isShoppingCart) {
        navigatePromotionRoute(com.torlanix.nineyirouter.RouteNames.routingStorePromotionFragment, context, promotionId, locationId, isShoppingCart);
    }

    private static void navigatePromotionRoute(String key, Context context, int promotionId, Integer locationId, boolean isShoppingCart) {
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("promotionId", promotionId);
        if (locationId != null) {
            args.putInt("locationId", locationId);
        }
        args.putBoolean("isShoppingCart", isShoppingCart);
        com.torlanix.nineyirouter.RouteMeta route = com.torlanix.nineyirouter.NyRouter.build(key);
        route.setExtras(args);
        route.navigate(context);
    }

    /** Opens a promotion-engine promotion in PromoteActivity, under the extra keys it reads. */
    public static void navigateToPromotionEngine(Context context, int promotionId, boolean isShoppingCart) {
        String provider = "com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.";
        android.content.Intent intent = new android.content.Intent()
                .setClassName(context, "com.torlanix.module.promotion.ui.v3.PromoteActivity")
                .putExtra(provider + "promotionId", promotionId)
                .putExtra(provider + "isShoppingCart", isShoppingCart);
        context.startActivity(intent);
    }
}
