/*
 * Exposes the horizontal position as a fraction of the screen width, so an animator can slide the
 * layout by fractions. setXFraction scales by the width read in each constructor, and getXFraction
 * divides back by it.
 */
package com.velrino.zonealarm.mobilesecurity.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class SlidingLinearLayout extends LinearLayout {

    private int screenWidth = -1;

    public SlidingLinearLayout(Context context) {
        super(context);

        initScreenWidth(context);
    }


    public SlidingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScreenWidth(context);
    }


    public float getXFraction() {

        return (screenWidth == 0) ? 0 : this.getX() / screenWidth;
    }

    public void setXFraction(float xFraction) {

        // With a width of 1080, a fraction of 0.5 places x at 540; a width that is not positive
        // pins x at 0.
        float newPos = (screenWidth > 0) ? xFraction * screenWidth : 0;

        this.setX(newPos);
    }

    private void initScreenWidth(Context context){

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }
}
