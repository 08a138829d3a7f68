/*
 * A listener for the activity's context becoming available. On the first callback it casts the
 * generated component to ArchiveActivityInjector and fills the activity's fields.
 */
package app.archive;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.alreno.lanberix.presentation.archive.ArchiveNavigationFlowActivity;
import com.alreno.lanberix.presentation.archive.Hilt_ArchiveNavigationFlowActivity;

/**
 * Injects ArchiveNavigationFlowActivity once, when its context becomes available.
 */
public final class ArchiveInjectingContextListener implements OnContextAvailableListener {
    /**
     * Typed as the generated base class. The later cast to ArchiveNavigationFlowActivity relies on
     * the real activity extending this base.
     */
    public final Hilt_ArchiveNavigationFlowActivity activity;

    public ArchiveInjectingContextListener(Hilt_ArchiveNavigationFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ArchiveNavigationFlowActivity owner = this.activity;
        // The injected flag keeps repeated callbacks from injecting twice.
        if (!owner.injected) {
            // The flag is set before injecting, so a callback that arrives during injection cannot
            // start a second injection.
            owner.injected = true;
            ((ArchiveActivityInjector) owner.generatedComponent()).injectArchive((ArchiveNavigationFlowActivity) owner);
        }
    }
}
