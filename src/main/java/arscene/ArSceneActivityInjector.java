/*
 * The component sets the given activity's injected fields in place; nothing is returned.
 */
package arscene;

import com.alreno.lanberix.presentation.ar_scene.ArSceneNavigationFlowActivity;

/**
 * Implemented by the activity component; fills ArSceneNavigationFlowActivity's injected fields.
 */
public interface ArSceneActivityInjector {
    void injectArScene(ArSceneNavigationFlowActivity arSceneNavigationFlowActivity);
}
