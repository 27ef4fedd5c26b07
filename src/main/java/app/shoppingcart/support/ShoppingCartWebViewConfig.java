package app.shoppingcart.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;

/**
 * The web cart's settings (the debug menu edits them): whether the cart is the web page, the
 * page's link and the domain its cookies are set on. The cart is the web page unless switched off.
 */
public class ShoppingCartWebViewConfig {
    private final SharedPreferences prefs;

    public ShoppingCartWebViewConfig(Context context) {
        prefs = context.getSharedPreferences("com.torlanix.shoppingcart.webview", Context.MODE_PRIVATE);
    }

    public boolean getShoppingCartWebViewEnable() {
        return prefs.getBoolean("enable", true);
    }

    public void setShoppingCartWebViewEnable(boolean enable) {
        prefs.edit().putBoolean("enable", enable).apply();
    }

    public boolean isShoppingCartWebViewEnable2() {
        return getShoppingCartWebViewEnable();
    }

    public boolean isEnabled() {
        return getShoppingCartWebViewEnable();
    }

    /** The cart page of the shop's web host, unless a link is set. */
    public String getCustomWebViewLink() {
        String link = prefs.getString("link", "");
        return link.isEmpty() ? "https://" + AppConfig.getHost() + "/shoppingcart/index?shopId=" + AppConfig.getShopId() : link;
    }

    public void setCustomWebViewLink(String link) {
        prefs.edit().putString("link", link).apply();
    }

    /** The web host, unless a domain is set. */
    public String getCookieDomain() {
        String domain = prefs.getString("cookieDomain", "");
        return domain.isEmpty() ? AppConfig.getHost() : domain;
    }

    public void setCookieDomain(String domain) {
        prefs.edit().putString("cookieDomain", domain).apply();
    }
}
