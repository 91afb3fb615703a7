/*
 * X5 web view that slides the top search bar out and back with a 200 ms animation. setWebViewPage
 * must run first: it finds the bar, reads its height and offsets this view below a visible bar.
 * slideHeader then runs a 0 to 1 fraction to hide or 1 to 0 to show through
 * HeadAnimatorUpdateListener.
 */
package app.browser.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.ads.util.X5WebView;
import app.browser.MainActivity;
import app.browser.R;

/**
 * 上滑时收起顶部地址栏、下滑时放下的网页
 */
public class SlidingWebView extends X5WebView {
    View headContainer;
    int headerHeight;
    private boolean headerHidden;
    private ValueAnimator headAnimator;

    public SlidingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewPage(MainActivity webViewPage) {
        headContainer = webViewPage.findViewById(R.id.topSearchBar);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.top_search_height);
        // With the bar visible the view is shifted down by headerHeight so the bar does not cover
        // the page; with it hidden or gone there is no shift.
        setTranslationY(headContainer.getVisibility() == View.VISIBLE ? headerHeight : 0);
    }

    public void slideHeader(boolean hide) {
        // Does nothing before setWebViewPage, while the bar is not visible, or when asked for the
        // state it already has.
        if (headContainer == null || headContainer.getVisibility() != View.VISIBLE || hide == headerHidden) {
            return;
        }
        headerHidden = hide;
        // A running animation is cancelled so two animators never drive the view at once; the new
        // one starts from its own start value, not where the old one stopped.
        if (headAnimator != null) {
            headAnimator.cancel();
        }
        headAnimator = hide ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        headAnimator.addUpdateListener(new HeadAnimatorUpdateListener(this));
        headAnimator.setDuration(200);
        headAnimator.start();
    }
}
