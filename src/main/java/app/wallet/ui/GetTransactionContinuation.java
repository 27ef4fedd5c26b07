/*
 * Suspension frame for PayOfflineViewModel2.getTransaction. It holds the view model, two saved
 * locals, the last result and the resume label, and it re-enters getTransaction with itself when
 * the coroutine resumes.
 */
package app.wallet.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.garravio.sdk.wallet.payoffline.PayOfflineViewModel",
        f = "PayOfflineViewModel.kt",
        l = {573},
        m = "getTransaction"
)
public final class GetTransactionContinuation extends ContinuationImpl {
    public Object firstSaved;
    public Object secondSaved;
    public Object result;
    public int resumeLabel;
    public final PayOfflineViewModel2 viewModel;

    public GetTransactionContinuation(PayOfflineViewModel2 viewModel, Continuation<? super GetTransactionContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as resumed, so getTransaction can tell a re-entry
        // from a fresh call.
        this.resumeLabel |= Integer.MIN_VALUE;
        // Passes null for the first argument; the state needed to continue is held in this frame's
        // fields.
        return PayOfflineViewModel2.getTransaction(this.viewModel, null, this);
    }
}
