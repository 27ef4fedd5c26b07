package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import cartmode.AddToCartMode
import unnamed.GridListProductCardComponentView
import unnamed.MultiClickListener

/** The small list form of the grid/list card component; its tap reaches onProductClick the same way. */
abstract class SmallListProductCardComponentView(context: Context, attrs: AttributeSet?, mode: AddToCartMode) :
    GridListProductCardComponentView(context, attrs, mode) {
    init {
        setOnClickListener(MultiClickListener(this))
    }
}
