/*
 * Writes each Int it receives into mutableIndex; LiveData's value setter requires the main thread.
 */
package melnolor.state

class IntegerValueSetter(val viewModel: WebPageState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.mutableIndex.value = index
    }
}
