/*
 * Mutable 2D float vector that is set or shifted in place.
 */
package com.alreno.lanberix.data.model.static_tools;

public class Vector2d {
    public float x, y;
    public void setV(float x, float y){this.x=x;this.y=y;}
    public void setV(Vector2d v){this.x=v.x;this.y=v.y;}
    public void add(Vector2d v){this.x+=v.x;this.y+=v.y;}
    public void add(float deltaX, float deltaY){this.x+=deltaX;this.y+=deltaY;}
    /**
     * Returns |x / y|, so a y of 0 gives Infinity, or NaN when x is also 0.
     */
    public float getTan() { return Math.abs(x/y); }
}
