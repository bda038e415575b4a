/*
 * Animator listener that ignores start, cancel and repeat, and when the animation ends calls
 * target once with the fixed value given at construction.
 */
package ru.rustore.sdk.billingclient.animation2

import android.animation.Animator

/**
 * По завершении анимации передаёт [value] в [target]
 */
internal class FunctionAnimatorListener(
    private val target: (Int) -> Unit,
    private val value: Int,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        // nothing
    }

    override fun onAnimationEnd(animator: Animator) {
        target(value)
    }

    override fun onAnimationCancel(animator: Animator) {
        // nothing
    }

    override fun onAnimationRepeat(animator: Animator) {
        // nothing
    }
}
