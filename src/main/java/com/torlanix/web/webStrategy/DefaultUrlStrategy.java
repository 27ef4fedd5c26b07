/*
 * Routes a URL in three tiers: a registered ads action first, then an in-app page when UrlChecker
 * classes the URL as internal, otherwise an external opener. The fragment and web view parameters
 * are not used.
 */
package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebUrlOpener;

import modules.AdsHandlerRegistry.AdsAction;
import app.ui.observer.ActivityNavigator;
import modules.AdsHandlerRegistry;
import app.navigation.ProductBrandNavigator;
import app.poller.UrlChecker;

/**
 * 依照url自動辨識載入 webview 或原生頁面
 */
public class DefaultUrlStrategy implements WebUrlOpener {
    @Override
    public void openUrl(FragmentActivity activity,
                        Fragment fragment,
                        WebView webView,
                        @NonNull String url) throws Exception {
        AdsHandlerRegistry holder = AdsHandlerRegistry.getInstance();
        // Without a registry instance the method returns before any check, so the URL is not
        // opened at all.
        if (holder == null) {
            return;
        }
        // the registered holder is the ads router
        AdsAction action = holder.resolve(url);
        // A non-null action wins even for internal URLs, because it is checked before
        // isInternalUrl.
        if (action != null) {
            action.perform(activity);
        } else if (UrlChecker.isInternalUrl(url, false)) {
            ActivityNavigator.openInternal(activity, url);
        } else {
            ProductBrandNavigator.openExternal(activity, url, false);
        }
    }
}
