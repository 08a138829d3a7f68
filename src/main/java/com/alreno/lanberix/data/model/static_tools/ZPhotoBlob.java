/*
 * Packs a photo measurement state, with its marks held in four typed lists, into one mutable
 * object with public fields.
 */
package com.alreno.lanberix.data.model.static_tools;

import java.util.ArrayList;

/**
 * Same layout as LanbeRixBlob, adding eqlength and RefObjSelection; the lists start empty.
 */
public class ZPhotoBlob {
    /**
     * Declared in the same order as the constructor's first twelve parameters, x1 through y2Copy.
     */
    public float x1, y1, x2, y2, x3, y3, x4, y4, x1Copy, y1Copy, x2Copy, y2Copy;
    public double l1;
    public float r;
    public String filePath = "";
    public float lineWidth;
    public boolean referenceValueIsKnown = false;
    /**
     * Each instance makes its own lists, so two blobs never share one, and callers add marks after
     * construction.
     */
    public ArrayList<ArrowBlob> arrowItems = new ArrayList<ArrowBlob>();
    public ArrayList<TextBlob> textItems = new ArrayList<TextBlob>();
    public ArrayList<SquareBlob> squareItems = new ArrayList<SquareBlob>();
    public ArrayList<AngleBlob> angleItems = new ArrayList<AngleBlob>();
    public double eqlength;
    public String RefObjSelection;

    public ZPhotoBlob(float x1, float y1, float x2, float y2, float x3, float y3 , float x4, float y4, float x1Copy, float y1Copy, float x2Copy, float y2Copy, double l1, float r, String filePath, float lineWidth, boolean referenceValueIsKnown, double eqlength, String RefObjSelection) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
        this.x4 = x4;
        this.y4 = y4;
        this.x1Copy = x1Copy;
        this.y1Copy = y1Copy;
        this.x2Copy = x2Copy;
        this.y2Copy = y2Copy;
        this.l1 = l1;
        this.r = r;
        // Replaces the field's initial value, so passing null leaves filePath null.
        this.filePath = filePath;
        this.lineWidth = lineWidth;
        this.referenceValueIsKnown = referenceValueIsKnown;
        // eqlength is a double like l1, not a float like the coordinates.
        this.eqlength = eqlength;
        this.RefObjSelection = RefObjSelection;
    }
}
