package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;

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
            // Kind 0 was InMobi SDK code that R8 had merged into this class; that SDK is not in the
            // build, so it does nothing.
            case 0 -> {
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

                    photoViewer.drawerLayout.openDrawer(Gravity.LEFT);

                } else {
                    photoViewer.drawerOpen = false;
                    photoViewer.drawerLayout.closeDrawer(Gravity.LEFT);

                    photoViewer.findViewById(2131296633).bringToFront();
                }

                // Both the menu button and the icon hide on either branch.
                photoViewer.menuButton.setVisibility(View.INVISIBLE);
                PhotoViewer.activationIcon.setVisibility(View.INVISIBLE);
            }
            // The other kinds restarted a CustomRatioVideoView and faded its controls; nothing in the
            // app creates them and the project does not hold that view, so they do nothing here.
        }
    }
}
