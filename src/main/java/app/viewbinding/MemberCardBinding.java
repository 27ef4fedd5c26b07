/*
 * Binds one of two member card layouts to one object. The first constructor stores a divider and a
 * MemberCardView; the second stores the V3 header's many views after delegating to the first with
 * nulls. The final fields come from the first path and the mutable ones from the second, so which
 * set is filled depends only on the constructor used; getRoot returns the root in both cases.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.ui.MemberCardView;

/**
 * A ConstraintLayout root with a divider view and a MemberCardView; or, for the V3 member card
 * header, its photo, name, small card, barcode, level and accumulative-consumption views (the
 * fields of the other layout stay null).
 */
public final class MemberCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final MemberCardView memberCardView;

    /**
     * These fields are public and non-final so the V3 constructor can assign them after the this
     * call; on the first path they all stay null, and any code may reassign them later.
     */
    public TextView accumulativeAmount;
    public IconTextView accumulativeArrow;
    public ConstraintLayout accumulativeArea;
    public TextView accumulativeDescription;
    public View accumulativeDivider;
    public TextView accumulativeExpiredDate;
    public ProgressBar accumulativeProgress;
    public ConstraintLayout accumulativeProgressArea;
    public TextView accumulativeTitle;
    public TextView accumulativeUpdateDate;
    public View barcodeBg;
    public Group barcodeGroup;
    public View decorateBg;
    public Guideline guideLine;
    public IconTextView iconBarcode;
    public CardView memberCardLayout;
    public TextView memberLevelExpireDate;
    public TextView memberLevelTitle;
    public TextView memberName;
    public IconTextView memberNameDefault;
    public TextView memberNameFirst;
    public ShapeableImageView memberPhoto;
    public View memberPhotoEditArea;
    public IconTextView memberPhotoEditBg;
    public ImageView memberSmallCard;
    public ConstraintLayout simpleMemberInfoArea;

    /**
     * Stores the root, divider and card view as given; the V3 fields are left at their default
     * null.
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

    /** The V3 member card header, its views in the layout's id order. */
    public MemberCardBinding(
        @NonNull ConstraintLayout rootView, TextView accumulativeAmount, IconTextView accumulativeArrow,
        ConstraintLayout accumulativeArea, TextView accumulativeDescription, View accumulativeDivider,
        TextView accumulativeExpiredDate, ProgressBar accumulativeProgress,
        ConstraintLayout accumulativeProgressArea, TextView accumulativeTitle,
        TextView accumulativeUpdateDate, View barcodeBg, Group barcodeGroup, View decorateBg,
        Guideline guideLine, IconTextView iconBarcode, CardView memberCardLayout,
        TextView memberLevelExpireDate, TextView memberLevelTitle, TextView memberName,
        IconTextView memberNameDefault, TextView memberNameFirst, ShapeableImageView memberPhoto,
        View memberPhotoEditArea, IconTextView memberPhotoEditBg, ImageView memberSmallCard,
        ConstraintLayout simpleMemberInfoArea) {
        // Delegates with null for divider, the guideline and memberCardView, so on this path those
        // @NonNull fields hold null; the annotations are not checked at runtime, so callers
        // reading them must know the binding was built from the V3 header.
        this(rootView, null, null, null);
        // Each argument is copied one-for-one to the field of the same name; the parameters follow
        // the fields' order, and since many share TextView, View or ConstraintLayout, a shifted
        // argument compiles but puts a view in the wrong field.
        this.accumulativeAmount = accumulativeAmount;
        this.accumulativeArrow = accumulativeArrow;
        this.accumulativeArea = accumulativeArea;
        this.accumulativeDescription = accumulativeDescription;
        this.accumulativeDivider = accumulativeDivider;
        this.accumulativeExpiredDate = accumulativeExpiredDate;
        this.accumulativeProgress = accumulativeProgress;
        this.accumulativeProgressArea = accumulativeProgressArea;
        this.accumulativeTitle = accumulativeTitle;
        this.accumulativeUpdateDate = accumulativeUpdateDate;
        this.barcodeBg = barcodeBg;
        this.barcodeGroup = barcodeGroup;
        this.decorateBg = decorateBg;
        this.guideLine = guideLine;
        this.iconBarcode = iconBarcode;
        this.memberCardLayout = memberCardLayout;
        this.memberLevelExpireDate = memberLevelExpireDate;
        this.memberLevelTitle = memberLevelTitle;
        this.memberName = memberName;
        this.memberNameDefault = memberNameDefault;
        this.memberNameFirst = memberNameFirst;
        this.memberPhoto = memberPhoto;
        this.memberPhotoEditArea = memberPhotoEditArea;
        this.memberPhotoEditBg = memberPhotoEditBg;
        this.memberSmallCard = memberSmallCard;
        this.simpleMemberInfoArea = simpleMemberInfoArea;
    }

    /**
     * Returns the root in both constructions; it is the only field set from an argument on both
     * paths.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
