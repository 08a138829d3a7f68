package app.callbacks;

import androidx.compose.runtime.MutableState;

import com.alreno.lanberix.presentation.mainonboarding.MainOnboardingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Producer bound to one target object; the selector picks the value returned. */
public final class LazyValueSupplier implements Function0 {
    public final int selector;
    public final Object target;

    public LazyValueSupplier(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object target = this.target;
        // target must match the type each selector casts to; a mismatch throws ClassCastException.
        switch (this.selector) {
            // Selectors 0-6 and 10 up were the libraries' own lambdas (InMobi, serialization, lifecycle,
            // Coil, navigation), merged into this class by the minifier; they run from the libraries.
            case 7:
                Function0 onBack = (Function0) target;
                // A null producer is allowed and simply skipped.
                if (onBack != null) {
                    onBack.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                ((MainOnboardingActivity) target).finish();
                return Unit.INSTANCE;
            default:
                ((MutableState) target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
