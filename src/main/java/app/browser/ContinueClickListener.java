/*
 * Continue button handler that hides the laws layout and calls jump, but only when the laws screen
 * is disabled or the user had already agreed.
 */
package app.browser;

import android.view.View;

class ContinueClickListener implements
        android.view.View.OnClickListener {

    private final MainActivity mainActivity;
    /**
     * Captured at construction, so an agreement made later is not seen by this listener.
     */
    private final boolean finalHasAgreedLaw;

    ContinueClickListener(MainActivity mainActivity, boolean finalHasAgreedLaw) {
        this.mainActivity = mainActivity;
        this.finalHasAgreedLaw = finalHasAgreedLaw;
    }

    @Override
    public void onClick(View v) {
        // Equivalent to !SHOW_REGLAWS || finalHasAgreedLaw; when it fails, the click does nothing.
        if ((BuildFlags.replaceflag_IS_SHOW_REGLAWS
                && finalHasAgreedLaw)
                || !BuildFlags.replaceflag_IS_SHOW_REGLAWS) {
            mainActivity.lawsLayout.setVisibility(View.GONE);
            mainActivity.jump();
        }
    }
}
