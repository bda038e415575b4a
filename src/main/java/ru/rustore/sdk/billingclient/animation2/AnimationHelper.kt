/*
 * Builds and starts Android ValueAnimators that push each interpolated value into a callback
 * supplied by the caller. Color transitions go through ArgbEvaluator over 500 ms, and alpha fades
 * run over 250 ms. Color animators also get a FunctionAnimatorListener, so the callback receives
 * the exact end color once the animation ends. fadeOutThenIn chains two alpha animators in an
 * AnimatorSet and runs the caller's hook between them. The helper keeps no state, and every call
 * builds new animators.
 */
package ru.rustore.sdk.billingclient.animation2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.FloatEvaluator
import android.animation.ValueAnimator

/**
 * Плавные анимации цвета и прозрачности
 */
internal object AnimationHelper {

    private const val DEFAULT_TRANSITION_ANIMATION_MS: Long = 500L
    private const val DEFAULT_ALPHA_ANIMATION_MS: Long = 250L

    /**
     * Плавно анимирует цвет от [fromColor] до [toColor]
     */
    fun animateIntValues(fromColor: Int, toColor: Int, updateTarget: (Int) -> Unit) {
        // Starts at once with the fixed 500 ms duration; callers that need another length use
        // createIntAnimator and start it themselves.
        createIntAnimator(fromColor, toColor, DEFAULT_TRANSITION_ANIMATION_MS, updateTarget)
            .start()
    }

    /**
     * Returns the animator unstarted, so the caller owns start and cancel.
     */
    fun createIntAnimator(
        fromColor: Int, toColor: Int,
        duration: Long,
        updateTarget: (Int) -> Unit,
    ) = ValueAnimator().apply {
        setIntValues(fromColor, toColor)
        // ArgbEvaluator blends each color channel separately; without it the packed ints would be
        // interpolated as plain numbers and give stray colors mid-way.
        setEvaluator(ArgbEvaluator())
        setDuration(duration)
        addUpdateListener { updateTarget(it.animatedValue as Int) }
        // Delivers toColor on end, so the target settles on the exact final color even if the last
        // frame fell short of it.
        addListener(FunctionAnimatorListener(updateTarget, toColor))
    }

    /**
     * Плавно уводит альфу до 0, вызывает [onFadeOutEnd] и возвращает альфу до 1
     */
    fun fadeOutThenIn(
        onFadeOutEnd: () -> Unit,
        updateTargetAlpha: (Float) -> Unit,
    ): Unit = AnimatorSet().apply {
        val fadeOut = createFloatAnimator(
            fromValue = 1f, toValue = 0f, updateTargetAlpha = updateTargetAlpha
        ).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // nothing
                }

                // Runs after the 250 ms fade-out, while alpha is 0 and before the fade-in starts.
                override fun onAnimationEnd(animator: Animator) {
                    onFadeOutEnd()
                }

                override fun onAnimationCancel(animator: Animator) {
                    // nothing
                }

                override fun onAnimationRepeat(animator: Animator) {
                    // nothing
                }
            })
        }
        val fadeIn = createFloatAnimator(
            fromValue = 0f, toValue = 1f, updateTargetAlpha = updateTargetAlpha
        )
        // Fade-out and then fade-in, 500 ms in total.
        playSequentially(fadeOut, fadeIn)
    }.start()

    private fun createFloatAnimator(
        fromValue: Float, toValue: Float,
        updateTargetAlpha: (Float) -> Unit,
    ) = ValueAnimator().apply {
        setFloatValues(fromValue, toValue)
        setEvaluator(FloatEvaluator())
        setDuration(DEFAULT_ALPHA_ANIMATION_MS)
        addUpdateListener { updateTargetAlpha(it.animatedValue as Float) }
    }
}
