package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torlanix.ui.MemberCardView;

/**
 * A ConstraintLayout root with a divider view and a MemberCardView.
 */
public final class MemberCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final MemberCardView memberCardView;

    /**
     * Every argument, the Guideline included, is declared non-null.
     */
    public MemberCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View divider,
        @NonNull Guideline rightDividerGuideline,
        @NonNull MemberCardView memberCardView) {
        this.rootView = rootView;
        this.divider = divider;
        this.memberCardView = memberCardView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
