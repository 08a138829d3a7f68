/*
 * Animator listener that, when the animation ends, calls the drawer layout's c with the navigation
 * view and false, and then sets the layout's scrim color.
 */
package app.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerCloseListener extends AnimatorListenerAdapter {

    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;

    public DrawerCloseListener(DrawerLayout drawerLayout, NavigationView navigationView) {
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.drawerLayout.c(this.navigationView, false);
        DrawerLayout drawerLayout = this.drawerLayout;
        // DrawerScrim.SCRIM_ALPHA is taken from this same color literal, so the two should change
        // together.
        drawerLayout.setScrimColor(-1728053248);
    }
}
