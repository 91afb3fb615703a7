/*
 * Moves the header and the web view together as a float animator runs from 0 to 1.
 */
package app.browser.webview;

import android.animation.ValueAnimator;

class HeadAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlidingWebView webView;

    HeadAnimatorUpdateListener(SlidingWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        // At 0 the header is in place and opaque, and the content sits headerHeight lower. At 0.5
        // with a headerHeight of 100, the header is at -50 with alpha 0.5 and the content is at
        // 50.
        webView.headContainer.setTranslationY(-webView.headerHeight * floatValue);
        webView.headContainer.setAlpha(1 - floatValue);
        webView.setTranslationY((1 - floatValue) * webView.headerHeight);
    }
}
