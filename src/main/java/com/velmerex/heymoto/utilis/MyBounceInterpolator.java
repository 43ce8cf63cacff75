/*
 * Maps animation progress t to 1 − e^(−t/amplitude)·cos(frequency·t), which starts at 0 and swings
 * around 1 with swings that shrink as t grows, giving a bounce.
 */
package com.velmerex.heymoto.utilis;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {


    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
