package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.customui.SectionViewFactory
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/** The custom-UI top bar: its sections sit left, in the centre or right. */
class CustomUITopBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val leftContainer = container(Gravity.START or Gravity.CENTER_VERTICAL, 0f)
    val centerContainer = container(Gravity.CENTER, 1f)
    val rightContainer = container(Gravity.END or Gravity.CENTER_VERTICAL, 0f)

    private fun container(gravity: Int, weight: Float) = LinearLayout(context).also {
        it.gravity = gravity
        addView(it, LayoutParams(if (weight > 0f) 0 else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, weight))
    }

    /** Puts the views of [sections] into [container], in order, in place of what it held. */
    fun bindSection(container: ViewGroup, sections: List<CustomUISectionWrapper>) {
        container.removeAllViews()
        val factory = SectionViewFactory(context)
        sections.mapNotNull { factory.createSectionView(it) }.forEach { container.addView(it) }
    }
}
