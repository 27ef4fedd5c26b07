/*
 * Debounces text input. Each change is trimmed and stored in the shared lastText ref, and then a
 * coroutine in the owner's lifecycleScope waits delayMillis. The callback runs only if no newer
 * text has replaced that value in the meantime.
 */
package app.poller

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class TextChangeWatcher(
    val lastText: Ref.ObjectRef<String>,
    val lifecycleOwner: LifecycleOwner,
    val delayMillis: Long,
    val callback: (String) -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val input = p0?.toString()?.trim().orEmpty()
        // If the trimmed text is unchanged, for example after only trailing spaces were typed, no
        // new wait starts.
        if (input != lastText.element) {
            lastText.element = input

            // 使用 lifecycleScope 啟動協程
            lifecycleOwner.lifecycleScope.launch {
                delay(delayMillis)

                // Older coroutines are not cancelled; they find lastText changed and skip. For
                // example, typing "ab" and then "abc" within the delay calls back only with "abc".
                if (lastText.element == input) {
                    callback(lastText.element)
                }
            }
        }
    }

    override fun afterTextChanged(p0: Editable?) { }
}
