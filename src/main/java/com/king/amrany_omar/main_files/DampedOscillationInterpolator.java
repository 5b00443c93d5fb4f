/*
 * Eases an animation by 1 − e^(−t/damping)·cos(frequency·t). It starts at 0 and swings around 1,
 * for example about 1.24 at t=1 with d=1 and f=4.
 */
package com.king.amrany_omar.main_files;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {
    private double damping = 1;
    private double frequency = 4;

    public DampedOscillationInterpolator(double d, double f) {
        damping = d;
        frequency = f;
    }

    @Override
    public float getInterpolation(float t) {
        double x = -1 * Math.pow(Math.E, -t / damping) * Math.cos(frequency * t) + 1;
        return (float) (x);
    }

}
