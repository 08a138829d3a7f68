/*
 * Registered on an activity's context-aware helper, this listener performs Hilt member injection
 * the first time a context is available. kind picks the activity type and the cast applied to the
 * stored activity. Each branch reads and then sets the activity's own injected field, which is the
 * state this listener shares with the activity.
 */
package injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import arscene.ArSceneActivityInjector;
import com.alreno.lanberix.presentation.ar_scene.ArSceneNavigationFlowActivity;
import com.alreno.lanberix.presentation.ar_scene.Hilt_ArSceneNavigationFlowActivity;
import com.alreno.lanberix.presentation.archive.helper.Hilt_StaticMultitypeProjectSaverProxyActivity;
import com.alreno.lanberix.presentation.archive.helper.StaticMultitypeProjectSaverProxyActivity;
import screens.ScreenActivityInjector;

/**
 * Runs injection once, when the activity's context becomes available. Kind 0 serves
 * ArSceneNavigationFlowActivity, kind 1 StaticMultitypeProjectSaverProxyActivity.
 */
public final class InjectingContextListener implements OnContextAvailableListener {
    /**
     * Stored as Object and cast according to kind; a kind that does not match the activity's real
     * type throws ClassCastException.
     */
    public final Object activity;

    public final int kind;

    public InjectingContextListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 0: {
                Hilt_ArSceneNavigationFlowActivity owner = (Hilt_ArSceneNavigationFlowActivity) activity;
                // The injected flag keeps repeated callbacks from injecting twice.
                if (!owner.injected) {
                    // Set before injection runs, so an injection that throws is not attempted
                    // again on a later callback.
                    owner.injected = true;
                    ((ArSceneActivityInjector) owner.generatedComponent()).injectArScene((ArSceneNavigationFlowActivity) owner);
                }
                return;
            }
            // Every kind other than 0 lands here, not only 1.
            default: {
                Hilt_StaticMultitypeProjectSaverProxyActivity owner = (Hilt_StaticMultitypeProjectSaverProxyActivity) activity;
                if (!owner.injected) {
                    owner.injected = true;
                    // The injector declares nothing to inject; the casts only check the types.
                    ScreenActivityInjector injector = (ScreenActivityInjector) owner.generatedComponent();
                    StaticMultitypeProjectSaverProxyActivity target = (StaticMultitypeProjectSaverProxyActivity) owner;
                }
            }
        }
    }
}
