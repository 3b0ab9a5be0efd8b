// Stand-in for FlycoAnimation's BaseAnimatorSet: an animation that a subclass sets up on a view and playOn runs.
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        // Unlike the library, the view's alpha, scale and translation are not reset before the
        // animation plays.
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
