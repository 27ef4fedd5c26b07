/*
 * Opens the URL as an in-app page through ActivityNavigator.openInternal without first checking
 * whether it is internal, unlike DefaultUrlStrategy. The fragment and web view are left unused.
 */
package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebUrlOpener;

import app.ui.observer.ActivityNavigator;

/**
 * 指定原生頁面載入
 */
public class InAppPageStrategy implements WebUrlOpener {

    @Override
    public void openUrl(FragmentActivity activity,
                        Fragment fragment,
                        WebView webView,
                        @NonNull String url) throws Exception {
        ActivityNavigator.openInternal(activity, url);
    }
}
