/*
 * Maps touch coordinates inside an on-screen image area to pixel coordinates of
 * PhotoViewer.workingBitmap, and updateSizes must set that area's origin and size before any
 * mapping.
 */
package com.alreno.lanberix.data.model.static_tools;

import com.alreno.lanberix.presentation.static_tools.photo_ruler.PhotoViewer;

public class LSC {
    public int originXLeft, originYTopLeft, localWidth, localHeight;
    public float globalXForBitmap, globalYForBitmap;

    public LSC() {}
    
    /**
     * Subtracts the origin, scales by bitmap width over local width and caches the result; for
     * example, origin 100, local width 500, bitmap width 2000 and x 350 give 250*2000/500 = 1000,
     * while a local width of 0 gives Infinity or NaN.
     */
    public float getGlobalX(float x) { return (this.globalXForBitmap = (x - this.originXLeft)*PhotoViewer.workingBitmap.getWidth()/this.localWidth); }
    /**
     * Vertical twin of getGlobalX, using the top origin, the local height and the bitmap height.
     */
    public float getGlobalY(float y) { return (this.globalYForBitmap = (y - this.originYTopLeft)*PhotoViewer.workingBitmap.getHeight()/this.localHeight); }

    public void updateSizes(int oXL, int oYTL, int lW, int lH){
        this.originXLeft = oXL;
        this.originYTopLeft = oYTL;
        this.localWidth = lW;
        this.localHeight = lH;
    }

    public int getHeight() { return localHeight; }
    public int getWidth() { return localWidth; }
}
