/*
 * Maps a Boolean flag to the passcode screen title, read through the fragment's context. True
 * gives the re-enter title and false gives the setting title.
 */
package app.wallet.ui;

import android.content.Context;

import androidx.arch.core.util.Function;

public final class PasscodeTitleFunction<I, O> implements Function {
    public final com.garravio.sdk.wallet.PassCodeFragment3 fragment;

    public PasscodeTitleFunction(com.garravio.sdk.wallet.PassCodeFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object value) {
        Context context;
        // Unboxing throws on null or non-Boolean input, and requireContext throws when the
        // fragment is not attached.
        if (((Boolean)value).booleanValue()) {
            context = this.fragment.requireContext();
            return context.getString(StringIds.reenter_passcode_title);
        } else {
            context = this.fragment.requireContext();
            return context.getString(StringIds.setting_your_passcode_title);
        }
    }
}
