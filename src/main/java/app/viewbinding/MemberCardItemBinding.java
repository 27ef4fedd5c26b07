/*
 * Gathers every view of one member-card row into final fields, handed to the constructor in one
 * call and never reassigned, so the code that fills the row reaches them by name. The row's
 * points, stored-value and barcode parts each come with a ConstraintLayout Group, so a whole
 * section can be shown or hidden through one field. getRoot returns the row's ConstraintLayout for
 * ViewBinding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** A member-card row of the card manager: card image, title and code, barcode, default mark, delete, points and stored value. */
public final class MemberCardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View barcodeBg;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
     * barcode parts are toggled together through this one field.
     */
    @NonNull
    public final Group barcodeGroup;

    @NonNull
    public final TextView cardCode;

    /**
     * Typed only as View, so through this field callers can set clicks and visibility but nothing
     * specific to its layout class.
     */
    @NonNull
    public final View cardContainer;

    @NonNull
    public final View cardInfoArea;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final TextView defaultCardIcon;

    @NonNull
    public final TextView defaultCardText;

    /**
     * Also a plain View; clicks and visibility are what this field offers.
     */
    @NonNull
    public final View delete;

    @NonNull
    public final View iconBarcode;

    @NonNull
    public final View memberCardLayout;

    @NonNull
    public final ImageView memberSmallCard;

    @NonNull
    public final TextView point;

    /**
     * Group for the points section: one visibility change here reaches all of the section's
     * referenced views.
     */
    @NonNull
    public final Group pointGroup;

    @NonNull
    public final TextView pointTitle;

    @NonNull
    public final TextView pointTransferArrow;

    @NonNull
    public final View pointTransferBtn;

    @NonNull
    public final View pointTransferLayout;

    /**
     * Named pointTransformValue, unlike the pointTransfer fields beside it; code that fills the
     * row must use this exact spelling.
     */
    @NonNull
    public final TextView pointTransformValue;

    @NonNull
    public final TextView storedValue;

    @NonNull
    public final TextView storedValueArrow;

    @NonNull
    public final View storedValueBtn;

    /**
     * Group for the stored-value section, shown or hidden as one like the points and barcode
     * groups.
     */
    @NonNull
    public final Group storedValueGroup;

    @NonNull
    public final View storedValueLayout;

    @NonNull
    public final TextView storedValueTitle;

    /**
     * The parameters follow the field order, and many share a type (View or TextView), so two
     * swapped arguments still compile; callers must keep this exact order or views end up under
     * the wrong names.
     */
    public MemberCardItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View barcodeBg,
            @NonNull Group barcodeGroup,
            @NonNull TextView cardCode,
            @NonNull View cardContainer,
            @NonNull View cardInfoArea,
            @NonNull TextView cardTitle,
            @NonNull TextView defaultCardIcon,
            @NonNull TextView defaultCardText,
            @NonNull View delete,
            @NonNull View iconBarcode,
            @NonNull View memberCardLayout,
            @NonNull ImageView memberSmallCard,
            @NonNull TextView point,
            @NonNull Group pointGroup,
            @NonNull TextView pointTitle,
            @NonNull TextView pointTransferArrow,
            @NonNull View pointTransferBtn,
            @NonNull View pointTransferLayout,
            @NonNull TextView pointTransformValue,
            @NonNull TextView storedValue,
            @NonNull TextView storedValueArrow,
            @NonNull View storedValueBtn,
            @NonNull Group storedValueGroup,
            @NonNull View storedValueLayout,
            @NonNull TextView storedValueTitle) {
        this.rootView = rootView;
        this.barcodeBg = barcodeBg;
        this.barcodeGroup = barcodeGroup;
        this.cardCode = cardCode;
        this.cardContainer = cardContainer;
        this.cardInfoArea = cardInfoArea;
        this.cardTitle = cardTitle;
        this.defaultCardIcon = defaultCardIcon;
        this.defaultCardText = defaultCardText;
        this.delete = delete;
        this.iconBarcode = iconBarcode;
        this.memberCardLayout = memberCardLayout;
        this.memberSmallCard = memberSmallCard;
        this.point = point;
        this.pointGroup = pointGroup;
        this.pointTitle = pointTitle;
        this.pointTransferArrow = pointTransferArrow;
        this.pointTransferBtn = pointTransferBtn;
        this.pointTransferLayout = pointTransferLayout;
        this.pointTransformValue = pointTransformValue;
        this.storedValue = storedValue;
        this.storedValueArrow = storedValueArrow;
        this.storedValueBtn = storedValueBtn;
        this.storedValueGroup = storedValueGroup;
        this.storedValueLayout = storedValueLayout;
        this.storedValueTitle = storedValueTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to the constructor.
        return rootView;
    }
}
