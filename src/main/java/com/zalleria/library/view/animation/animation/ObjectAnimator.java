/*
 * Thin wrapper over the platform ObjectAnimator: ofFloat builds it through the private
 * constructor, setDuration returns this for chaining, and start runs it.
 */
package com.zalleria.library.view.animation.animation;

/**
 * 属性动画，交给 android.animation.ObjectAnimator 执行。
 */
public class ObjectAnimator {

    /**
     * Every call is forwarded to this one platform animator.
     */
    private final android.animation.ObjectAnimator animator;

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        this.animator = animator;
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public ObjectAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void start() {
        animator.start();
    }
}
