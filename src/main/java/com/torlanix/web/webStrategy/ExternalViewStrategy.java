/*
 * Closes the web view and hands the URL to whichever app handles ACTION_VIEW for it, in a new
 * task.
 */
package com.torlanix.web.webStrategy;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebUrlOpener;

import app.navigation.ProductBrandNavigator;

/**
 * 以外連網頁模式載入網頁
 */
public class ExternalViewStrategy implements WebUrlOpener {

    @Override
    public void openUrl(FragmentActivity activity,
                        Fragment fragment,
                        WebView webView,
                        @NonNull String url) throws Exception {
        // The web view is closed before the intent starts. If no app can handle the URI,
        // startActivity throws ActivityNotFoundException, which openUrl passes on to its caller.
        ProductBrandNavigator.closeWebView(activity);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
