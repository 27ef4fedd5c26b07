/*
 * Supplies app resources, logos, a context and a fixed app name by reading AppContextHolder's
 * static fields. AppContextHolder must have been constructed before any getter is called, or these
 * fields are still null.
 */
package app.startup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import provider.ResourceProvider;

public class AppResourceProvider implements ResourceProvider {
    /**
     * The holder argument is not stored; the getters read AppContextHolder's static fields
     * instead.
     */
    public AppResourceProvider(AppContextHolder holder) {
    }

    @Override
    public Resources getAppResources() {
        return AppContextHolder.context.getResources();
    }

    @Override
    public Drawable getLogoDrawable() {
        return AppContextHolder.application.getResources().getDrawable(R.drawable.logo_nav);
    }

    @Override
    public Drawable getBrandLogoDrawable() {
        return AppContextHolder.application.getResources().getDrawable(R.drawable.shoplogo_brand);
    }

    @Override
    public Context getContext() {
        return AppContextHolder.context;
    }

    @Override
    public String getAppName() {
        return "DemoShop";
    }
}
