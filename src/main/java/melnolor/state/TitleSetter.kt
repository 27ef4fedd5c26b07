/*
 * Writes each String it receives into mutableTitle; LiveData's value setter requires the main
 * thread.
 */
package melnolor.state

class TitleSetter(val viewModel: WebPageState) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.mutableTitle.value = title
    }
}
