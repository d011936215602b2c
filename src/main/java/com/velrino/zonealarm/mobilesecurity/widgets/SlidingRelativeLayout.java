/*
 * Maps the horizontal position to a fraction of the screen width, so the layout can be slid with
 * fractional values. The width is read once in each constructor, then used to scale in
 * setXFraction and to divide in getXFraction.
 */
package com.velrino.zonealarm.mobilesecurity.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class SlidingRelativeLayout extends RelativeLayout {

    int screenWidth = -1;


    public SlidingRelativeLayout(Context context) {
        super(context);

        initScreenWidth(context);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScreenWidth(context);
    }


    public float getXFraction() {

        // A zero width gives 0 instead of dividing; x of 270 on a 1080-wide screen reads back as
        // 0.25.
        return (screenWidth == 0) ? 0 : this.getX() / screenWidth;
    }

    public void setXFraction(float xFraction) {

        float newPos = (screenWidth > 0) ? xFraction * screenWidth : 0;

        this.setX(newPos);
    }

    private void initScreenWidth(Context context){

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }
}
