/*
 * Contract for a viewfinder overlay. It reports its size and framing rectangle and accepts
 * settings for the border, laser, mask and square shape. It also declares a setupViewFinder step.
 */
package app.camera;

import android.graphics.Rect;

public interface ViewFinderView {
    Rect getFramingRect();

    int getHeight();

    int getWidth();

    void setBorderAlpha(float borderAlpha);

    void setBorderColor(int borderColor);

    void setBorderCornerRadius(int borderCornerRadius);

    void setBorderCornerRounded(boolean isBorderCornersRounded);

    void setBorderLineLength(int borderLineLength);

    void setBorderStrokeWidth(int borderStrokeWidth);

    void setLaserColor(int laserColor);

    void setLaserEnabled(boolean isLaserEnabled);

    void setMaskColor(int maskColor);

    void setSquareViewFinder(boolean isSquareViewFinder);

    void setupViewFinder();
}
