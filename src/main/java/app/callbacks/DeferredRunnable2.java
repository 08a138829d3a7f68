/*
 * Runnable whose fixed selector picks one of three behaviours: 0 and any value above 2 do nothing,
 * 1 brings the shared banner view back, and 2 recomputes the photo ruler layout from the current
 * view and bitmap sizes. Every branch works on static fields of other classes, so it reads and
 * changes shared state rather than anything held by this object.
 */
package app.callbacks;

import android.view.View;

import com.alreno.lanberix.MainActivity;
import com.alreno.lanberix.data.model.static_tools.Dimensions;
import com.alreno.lanberix.help_activities.StartScreen;
import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;

import pro.ProState;

/** Runnable without arguments; the selector picks the action that runs. */
public final class DeferredRunnable2 implements Runnable {
    public final int selector;

    public DeferredRunnable2(int selector) {
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                // SDK code (InMobi) that R8 had merged here; not in the build.
                break;
            case 1:
                String objectName = MainActivity.selectedObjectName;
                // Shows the hidden banner again unless the app is ad-free
                if (ProState.status != ProState.Status.ADFREE && StartScreen.bannerAd != null && StartScreen.bannerAd.getVisibility() == View.INVISIBLE) {
                    StartScreen.bannerAd.setVisibility(View.VISIBLE);
                    // Pairs with selector 2 of AppActionRunnable, which pauses the banner and
                    // leaves it INVISIBLE; that is the state this branch looks for before
                    // resuming.
                    StartScreen.bannerAd.resume();
                }
                break;
            case 2:
                try {
                    PhotoViewer.rulerView.invalidate();
                    int canvasHeight = PhotoViewer.rulerView.getHeight();
                    int canvasWidth = PhotoViewer.rulerView.getWidth();
                    int imageWidth = PhotoViewer.workingBitmap.getWidth();
                    int imageHeight = PhotoViewer.workingBitmap.getHeight();
                    // calcCenter fills lscRect from the canvas and image sizes, and its width and
                    // height are read on the next line, so this call must come first.
                    Dimensions.calcCenter(canvasWidth, canvasHeight, imageWidth, imageHeight, false, PhotoViewer.rulerView.lscRect);
                    // Offsets centre the rectangle in the canvas with integer division: a
                    // 1080-wide canvas and a 900-wide rectangle give a left offset of 90.
                    Dimensions.lsc.updateSizes((canvasWidth - PhotoViewer.rulerView.lscRect.width()) / 2, (canvasHeight - PhotoViewer.rulerView.lscRect.height()) / 2, PhotoViewer.rulerView.lscRect.width(), PhotoViewer.rulerView.lscRect.height());
                    // Line width and text size both scale with Dimensions.r, at 0.25 and 3.5 times
                    // it, so r = 4 gives 1 and 14.
                    Dimensions.lineWidth = Dimensions.r * 0.25f;
                    Dimensions.textsize1 = Dimensions.r * 3.5f;
                    // Ratio of bitmap height to lsc.localHeight in float arithmetic, e.g. 3000
                    // over 1500 gives 2.0.
                    Dimensions.factorForZoom = (float) PhotoViewer.workingBitmap.getHeight() / Dimensions.lsc.localHeight;
                    // Runs last so the elements are laid out with the sizes and factors set above.
                    PhotoViewer.rulerView.updateAllElements();
                }
                catch (Exception ex) {
                }
                break;
            default:
                // SDK code (ironSource) that R8 had merged here; not in the build.
                break;
        }
    }
}
