package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;
import com.alreno.lanberix.ui.CustomRatioVideoView;
import com.inmobi.media.Ug;
import app.ui3.HideOnAnimationEndListener;
import functions.Consumer2;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;

    public final Object target;

    public ViewClickHandler(
        Object target,
        int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The target type depends on the kind and is cast unchecked.
        switch (this.kind) {
            case 0 -> {
                Ug.c((Consumer2) this.target, view);
            }
            case 1 -> {
                String selectedObjectName = MainActivity.selectedObjectName;

                final MainActivity activity = (MainActivity) this.target;

                // The handler uses the calling thread's looper; the runnable starts after
                // MainActivity.defaultLimit milliseconds.
                Handler h2 = new Handler();
                h2.postDelayed(new com.alreno.lanberix.MainMenuArulerRunnable(
                        activity,
                        0
                    ),
                    MainActivity.defaultLimit
                );
            }
            case 2 -> {
                String selectedObjectName2 = MainActivity.selectedObjectName;

                final Dialog dialog = (Dialog) this.target;

                dialog.dismiss();
            }
            case 3 -> {
                final PhotoViewer photoViewer = (PhotoViewer) this.target;

                // The flag, not the drawer's own state, decides the direction, so it must stay in
                // step with opens and closes made elsewhere.
                if (!photoViewer.drawerOpen) {
                    photoViewer.drawerLayout.setVisibility(View.VISIBLE);
                    photoViewer.drawerOpen = true;
                    // Brought to front and relaid out before opening so the drawer draws above the
                    // other views.
                    photoViewer.drawerLayout.bringToFront();

                    photoViewer.drawerLayout.requestLayout();
                    photoViewer.drawerLayout.invalidate();

                    photoViewer.drawerLayout.o(Gravity.LEFT);

                } else {
                    photoViewer.drawerOpen = false;
                    photoViewer.drawerLayout.b(Gravity.LEFT);

                    photoViewer.findViewById(2131296633).bringToFront();
                }

                // Both the menu button and the icon hide on either branch.
                photoViewer.menuButton.setVisibility(View.INVISIBLE);
                PhotoViewer.activationIcon.setVisibility(View.INVISIBLE);
            }
            default -> {
                final CustomRatioVideoView customRatioVideoView = (CustomRatioVideoView) this.target;

                // restart playback from the beginning
                synchronized (customRatioVideoView.playerLock) {
                    if (customRatioVideoView.mediaPlayer == null) {
                        return;
                    }
                    try {
                        // Seeking to 0 before start restarts from the beginning even after
                        // completion.
                        customRatioVideoView.mediaPlayer.seekTo(0);
                        customRatioVideoView.mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                final View controlsContainer = customRatioVideoView.controlsView;

                // fade the controls out unless a fade is already running
                if (controlsContainer.getVisibility() != View.INVISIBLE) {

                    Animation a = controlsContainer.getAnimation();
                    // A new fade starts only when none is running, so repeated taps don't restart
                    // it.
                    if ((a == null) || (!a.hasStarted() || a.hasEnded())) {
                        final DecelerateInterpolator interpolator = new DecelerateInterpolator();
                        // Fades alpha from 1 to 0 over 200 ms; the listener hides the view at the
                        // end, since fill-after is off.
                        a = new AlphaAnimation(1, 0);
                        a.setInterpolator(interpolator);
                        a.setStartOffset(0);
                        a.setDuration(200);
                        a.setFillAfter(false);
                        a.setAnimationListener(new HideOnAnimationEndListener(controlsContainer));
                        controlsContainer.startAnimation(a);
                    }

                }
            }
        }
    }
}
