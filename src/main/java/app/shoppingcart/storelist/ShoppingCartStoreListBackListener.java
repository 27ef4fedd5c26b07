/*
 * Makes a back control behave like the system back action in the store list activity.
 */
package app.shoppingcart.storelist;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity;

public class ShoppingCartStoreListBackListener implements View.OnClickListener {

    public final ShoppingCartStoreListActivity activity;

    public ShoppingCartStoreListBackListener(ShoppingCartStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to onBackPressed, so any back handling in the activity applies here as well.
        activity.onBackPressed();
    }
}
