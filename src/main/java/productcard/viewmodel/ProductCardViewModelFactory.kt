/*
 * Builds ProductCardViewModel instances for the lifecycle library. Each one gets a new
 * ProductCardRepository made from the application context, wrapped by CurrencyUtils, together with
 * the entity store passed to this factory.
 */
package productcard.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import currencyutil.CurrencyUtils
import uistate.EntityStore
import uistate.ProductCardRepository

class ProductCardViewModelFactory(private val context: Context, private val dataSource: EntityStore) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductCardViewModel::class.java)) {
            val repository = ProductCardRepository(
                CurrencyUtils.wrap(context.applicationContext),
                dataSource
            )
            return ProductCardViewModel(repository) as T
        }
        // Any class that is not ProductCardViewModel or one of its supertypes is rejected with an
        // exception.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }

}
