/*
 * Turns a view one full circle around its own centre over 800 ms.
 */
package com.jalvonia.www.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕自身中心旋转一周（开红包按钮）
 */
public class AwardRotateAnimation extends Animation {

    private float centerX;
    private float centerY;

    public AwardRotateAnimation() {
        setDuration(800);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // initialize gets the view's size before the animation runs, so the pivot is its centre;
        // applyTransformation maps interpolatedTime 0..1 to 0..360 degrees, so 0.25 gives 90°.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        t.getMatrix().setRotate(360 * interpolatedTime, centerX, centerY);
    }
}
