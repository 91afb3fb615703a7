/*
 * Listener on the progress animation that hides the controller's progress bar when an animation
 * ends at 100 or more; an end below that leaves the bar shown.
 */
package app.browser.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 进度条动画结束：加载完成时隐藏进度条
 */
class AnimationEndListener extends AnimatorListenerAdapter {
    final BrowserController controller;

    AnimationEndListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (controller.mCurProgress >= 100) {
            controller.progressBar.setVisibility(View.GONE);
        }
    }
}
