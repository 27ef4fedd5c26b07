/*
 * Turns a Boolean into a passcode title string from the PassCodeFragment4 fragment's context. The
 * re-enter title is used when the flag is true, and the setting title when it is false.
 */
package app.wallet.ui;

import android.content.Context;

import androidx.arch.core.util.Function;

import com.garravio.sdk.wallet.PassCodeFragment4;

public final class PasscodeTitleMapper<I, O> implements Function {
    public final PassCodeFragment4 fragment;

    public PasscodeTitleMapper(PassCodeFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object value) {
        Context context;
        // A null or non-Boolean value fails at the cast or unboxing, and a detached fragment makes
        // requireContext throw.
        if (((Boolean)value).booleanValue()) {
            context = this.fragment.requireContext();
            return context.getString(StringIds.reenter_passcode_title);
        } else {
            context = this.fragment.requireContext();
            return context.getString(StringIds.setting_your_passcode_title);
        }
    }
}
