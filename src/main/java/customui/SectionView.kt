package customui

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/** A view that shows one custom-UI section. */
interface SectionView {
    fun setup(sectionWrapper: CustomUISectionWrapper)
}
