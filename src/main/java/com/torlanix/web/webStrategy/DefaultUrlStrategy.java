package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebUrlOpener;

import app.ads.AdsAction;
import app.ui.observer.ActivityNavigator;
import registry.AdsHandlerHolder;
import modules.AdsHandlerRegistry;
import router.AdsRouter;
import app.navigation.ProductBrandNavigator;
import pelmeto.UrlChecker;

/**
 * 依照url自動辨識載入 webview 或原生頁面
 */
public class DefaultUrlStrategy implements WebUrlOpener {
    @Override
    public void openUrl(FragmentActivity activity,
                        Fragment fragment,
                        WebView webView,
                        @NonNull String url) throws Exception {
        // With no registered holder, the url is dropped and nothing opens.
        AdsHandlerHolder holder = AdsHandlerRegistry.holder;
        if (holder == null) {
            return;
        }
        // the registered holder is the ads router
        AdsAction action = ((AdsRouter) holder).findAction(url);
        // Order matters here: an ads action wins over an app url, and any other url opens as a
        // page.
        if (action != null) {
            action.execute(activity);
        } else if (UrlChecker.isAppUrl(url, false)) {
            ActivityNavigator.open(activity, url);
        } else {
            ProductBrandNavigator.openPage(activity, url, false);
        }
    }
}
