/*
 * Callback that undoes one content entry when it fires. a() removes its key from the shared state
 * map, then passes the same key to j on the transition scope's d field. All three values are fixed
 * at construction.
 */
package app.animation.core;

import androidx.compose.animation.AnimatedContentTransitionScopeImpl;

public final class AnimatedContentRemoveCallback implements W.I_2
{
    public final g0.n_2 stateMap;
    public final Object key;
    public final AnimatedContentTransitionScopeImpl transitionScope;
    
    public AnimatedContentRemoveCallback(final g0.n_2 stateMap, final Object key, final AnimatedContentTransitionScopeImpl transitionScope) {
        this.stateMap = stateMap;
        this.key = key;
        this.transitionScope = transitionScope;
    }
    
    @Override
    public final void a() {
        this.stateMap.remove(this.key);
        this.transitionScope.d.j(this.key);
    }
}
