/*
 * Animator listener that copies each animated Integer into the controller's current progress and
 * its bar, so the next animation starts from the last drawn value; the cast needs an animator
 * built from int values.
 */
package app.browser.webview;

import android.animation.ValueAnimator;

/**
 * 进度条动画：把动画值写进进度条
 */
class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserController controller;

    ProgressUpdateListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        controller.mCurProgress = (Integer) valueAnimator.getAnimatedValue();
        controller.progressBar.setProgress(controller.mCurProgress);
    }
}
