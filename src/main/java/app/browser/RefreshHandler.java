/*
 * Pull-to-refresh callback for the main web view: pulling is allowed only at the top of the page,
 * and starting it reloads the page and closes the header at once.
 */
package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新：网页在顶部时可下拉，下拉后重新加载
 */
class RefreshHandler implements PtrHandler {
    private final MainActivity mainActivity;
    private final PtrClassicFrameLayout ptrFrame;

    RefreshHandler(MainActivity mainActivity, PtrClassicFrameLayout ptrFrame) {
        this.mainActivity = mainActivity;
        this.ptrFrame = ptrFrame;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only when the view cannot move further up, i.e. it sits
        // at its top; a null web view blocks the pull.
        return mainActivity.mainWebView != null && !mainActivity.mainWebView.getView().canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (mainActivity.mainWebView != null) {
            mainActivity.mainWebView.reload();
        }
        // Called right away rather than when loading ends, so the header closes even if the web
        // view is null.
        ptrFrame.refreshComplete();
    }
}
