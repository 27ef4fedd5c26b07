/*
 * Binds an existing card row view. bind finds the card image, its CardView container, the card
 * info text and a radio icon by id, then stores all but the container; getRoot returns the root it
 * was given.
 */
package app.viewbinding;

import app.startup.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cardImg;

    @NonNull
    public final TextView cardInfo;

    @NonNull
    public final IconTextView radioBtn;

    public CardItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView cardImg,
        @NonNull CardView cardImgContainer,
        @NonNull TextView cardInfo,
        @NonNull IconTextView radioBtn) {
        this.rootView = rootView;
        this.cardImg = cardImg;
        this.cardInfo = cardInfo;
        this.radioBtn = radioBtn;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        // Checks run image, container, info, radio; the first null breaks out with id set to that
        // view's id, so only one missing view is ever reported.
        missingId: {
            id = R.id.card_img;
            ImageView cardImg = ViewBindings.findChildViewById(rootView, id);
            if (cardImg == null) {
                break missingId;
            }

            // The container is still required: a view without card_img_container throws here even
            // though no field exposes it.
            id = R.id.card_img_container;
            CardView cardImgContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardImgContainer == null) {
                break missingId;
            }

            id = R.id.card_info;
            TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
            if (cardInfo == null) {
                break missingId;
            }

            id = R.id.radio_btn;
            IconTextView radioBtn = ViewBindings.findChildViewById(rootView, id);
            if (radioBtn == null) {
                break missingId;
            }

            // The cast assumes the passed root is a ConstraintLayout; another root type throws
            // ClassCastException.
            return new CardItemBinding((ConstraintLayout) rootView, cardImg, cardImgContainer, cardInfo,
                    radioBtn);
        }
        // getResourceName turns the int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
