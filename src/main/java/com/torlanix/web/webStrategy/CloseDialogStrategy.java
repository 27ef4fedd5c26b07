/*
 * Handles a URL by showing an alert with the error message and an OK button; clicking OK closes
 * the web view. Only the activity is used; the fragment, webView and url parameters are ignored.
 */
package com.torlanix.web.webStrategy;

import startup.R;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebUrlOpener;

import app.dialog.DialogUtils;
import app.navigation.ProductBrandNavigator;

/**
 * 顯示包含 OK 按鈕的警示，點擊後將 webview 關閉
 */
public class CloseDialogStrategy implements WebUrlOpener {

    /**
     * The activity is declared final so that the anonymous click listener can capture it.
     */
    @Override
    public void openUrl(final FragmentActivity activity,
                        Fragment fragment,
                        WebView webView,
                        @NonNull String url) throws Exception {
        DialogUtils.showDialog(activity, null, activity.getString(R.string.err_dialog_msg), activity.getString(R.string.ok)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only when OK is pressed, so the web view stays open while the
                        // dialog is shown.
                        ProductBrandNavigator.closeWebView(activity);
                    }
                }
                ,null, null, false, null);
    }

}
