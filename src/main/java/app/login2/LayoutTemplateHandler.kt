/*
 * Callback that takes a list of layout templates and passes only the first one to the view; an
 * empty list changes nothing.
 */
package app.login2

import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * Shows the first layout template, if any.
 */
internal class LayoutTemplateHandler(
    private val presenter: LoginMainPresenter,
) : (ArrayList<LayoutTemplateData>) -> Unit {

    override fun invoke(layoutTemplateData: ArrayList<LayoutTemplateData>) {
        if (layoutTemplateData.isNotEmpty()) {
            presenter.view.showLayoutTemplate(layoutTemplateData[0])
        }
    }
}
