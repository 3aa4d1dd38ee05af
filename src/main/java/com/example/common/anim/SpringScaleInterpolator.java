/*
 * Maps animation progress to a decaying sine around 1: input 0 gives 0, then it overshoots,
 * oscillates with period factor, and settles near 1.
 */
package com.example.common.anim;

import android.view.animation.Interpolator;

public class SpringScaleInterpolator implements Interpolator {
    private float factor;
    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) *
                Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
