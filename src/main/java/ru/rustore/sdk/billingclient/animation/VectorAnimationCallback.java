/*
 * Restarts the held AnimatedVectorDrawable each time an animation ends, so registering it on that
 * same drawable loops it.
 */
package ru.rustore.sdk.billingclient.animation;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

public final class VectorAnimationCallback extends Animatable2.AnimationCallback {

  public final AnimatedVectorDrawable drawable;

  public VectorAnimationCallback(AnimatedVectorDrawable drawable) {
    this.drawable = drawable;
  }

  @Override
  public void onAnimationEnd(Drawable drawable) {
    // Restarts the drawable held by the field, not the one passed in.
    this.drawable.start();
    super.onAnimationEnd(drawable);
  }
}
