/*
 * Reads the error text from the URL's errMsg parameter and shows it in an ErrorDialogFragment
 * titled with the attention string. Pressing OK starts MainActivity with a cleared task stack.
 * Only the activity and url are used.
 */
package com.torlanix.web.webStrategy;

import common.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlanix.MainActivity;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.web.WebUrlOpener;

import java.net.URLDecoder;

/**
 * 拋出 Exception 訊息並以 errMsg parameter 為顯示內容
 */
public class ErrorMessageStrategy implements WebUrlOpener {

    @Override
    public void openUrl(final FragmentActivity activity,
                        Fragment fragment,
                        WebView webView,
                        @NonNull String url) throws Exception {
        // Takes everything after the last "errMsg=" (7 characters long) and percent-decodes it as
        // UTF-8. For "...?errMsg=Card%20declined" this gives "Card declined", and '+' also becomes
        // a space. Any later parameters stay part of the message.
        String errorMessage = URLDecoder.decode(url.substring(url.lastIndexOf("errMsg=") + 7), "UTF-8");
        activity.getString(R.string.dialog_error_title);
        String diagTitle = activity.getString(R.string.attention);

        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in its task, so
                // the user lands back on the main screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        };

        // show error dialog
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        dialog.positiveListener = okListener;

        Bundle dialogArgs = new Bundle();
        dialogArgs.putString("title", diagTitle);
        dialogArgs.putString("message", errorMessage);

        dialog.setArguments(dialogArgs);
        dialog.show(fragmentManager, "com.torlanix.dialog.errorDialog");
    }

}
