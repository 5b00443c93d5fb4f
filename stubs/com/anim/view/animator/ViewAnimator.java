// Stand-in for a view animation library (not served here): chains property animations on views
// with android.animation. Views given to andAnimate run with the group before them; thenAnimate
// starts a new group once the one before has ended.
package com.anim.view.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<List<Animator>> groups = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();
    private View[] views;
    private boolean inDp;
    private TimeInterpolator interpolator;

    private ViewAnimator(View... views) {
        this.views = views;
        groups.add(new ArrayList<Animator>());
        durations.add(300L);
    }

    public static ViewAnimator animate(View... views) {
        return new ViewAnimator(views);
    }

    public ViewAnimator andAnimate(View... views) {
        this.views = views;
        inDp = false;
        return this;
    }

    public ViewAnimator thenAnimate(View... views) {
        groups.add(new ArrayList<Animator>());
        durations.add(300L);
        interpolator = null;
        return andAnimate(views);
    }

    public ViewAnimator dp() {
        inDp = true;
        return this;
    }

    public ViewAnimator translationX(float... values) {
        return property("translationX", toPixels(values));
    }

    public ViewAnimator translationY(float... values) {
        return property("translationY", toPixels(values));
    }

    public ViewAnimator alpha(float... values) {
        return property("alpha", values);
    }

    public ViewAnimator scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    public ViewAnimator bounce() {
        return translationY(0, -30, 0, -15, 0, -5, 0);
    }

    public ViewAnimator accelerate() {
        return interpolator(new AccelerateInterpolator());
    }

    public ViewAnimator decelerate() {
        return interpolator(new DecelerateInterpolator());
    }

    public ViewAnimator duration(long millis) {
        durations.set(durations.size() - 1, millis);
        return this;
    }

    private ViewAnimator interpolator(TimeInterpolator value) {
        interpolator = value;
        for (Animator animator : current()) {
            animator.setInterpolator(value);
        }
        return this;
    }

    private float[] toPixels(float[] values) {
        if (!inDp || views.length == 0) {
            return values;
        }
        float density = views[0].getResources().getDisplayMetrics().density;
        float[] pixels = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            pixels[i] = values[i] * density;
        }
        return pixels;
    }

    private List<Animator> current() {
        return groups.get(groups.size() - 1);
    }

    private ViewAnimator property(String name, float[] values) {
        for (View view : views) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, name, values);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            current().add(animator);
        }
        return this;
    }

    public void start() {
        List<Animator> sequence = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            AnimatorSet group = new AnimatorSet();
            group.playTogether(groups.get(i));
            group.setDuration(durations.get(i));
            sequence.add(group);
        }
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(sequence);
        all.start();
    }
}
