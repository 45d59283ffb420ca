// Stand-in for uCrop (not served): a named crop ratio offered on the crop screen.
package com.yalantis.ucrop.model;

public class AspectRatio {
    public final String title;
    public final float x;
    public final float y;

    public AspectRatio(String title, float x, float y) {
        this.title = title;
        this.x = x;
        this.y = y;
    }
}
