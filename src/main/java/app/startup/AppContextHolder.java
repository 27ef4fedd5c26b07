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

    /** The route that opens a web link (ACTION_VIEW on the URL). */
    public static com.torlanix.nineyirouter.RouteMeta createWebLink(String url) {
        return app.routes.RouteFactory.INSTANCE.createExternalRoute(url, 0, -1, android.content.Intent.ACTION_VIEW, null);
    }
}
