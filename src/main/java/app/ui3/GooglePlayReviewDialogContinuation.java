/*
 * Continuation object that resumes GooglePlayReviewManager.showGooglePlayReviewDialog after it
 * suspends: invokeSuspend stores the result and calls that method again with itself.
 */
package app.ui3;

import android.app.Activity;

@ta.e_2(c = "com.alreno.lanberix.utils.GooglePlayReviewManager", f = "GooglePlayReviewManager.kt", l = {13, 14}, m = "showGooglePlayReviewDialog-gIAlu-s")
public final class GooglePlayReviewDialogContinuation extends ta.c_2 {
    public Activity activity;
    public int labelIndex;
    public GooglePlayReviewManager manager;
    public final GooglePlayReviewManager owner;
    public Object result;

    public GooglePlayReviewDialogContinuation(GooglePlayReviewManager owner, ta.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits, e.g. 1 becomes
        // 0x80000001.
        this.labelIndex |= Integer.MIN_VALUE;
        Object token = this.owner.showGooglePlayReviewDialog(null, this);
        // A suspension marker is passed up unchanged; any other value is wrapped in na.o_2.
        if (token == sa.a_2.COROUTINE_SUSPENDED) {
            return token;
        }
        return new na.o_2<>(token);
    }
}
