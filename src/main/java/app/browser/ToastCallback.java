/*
 * Callback that expects a Boolean result: when it is false a toast is shown, and when it is true
 * nothing happens.
 */
package app.browser;

import app.ads.util.ToastUtils;
import app.ads.util.Callback;

class ToastCallback implements Callback{

    private final MainActivity mainActivity;

    ToastCallback(MainActivity mainActivity){

        this.mainActivity=mainActivity;
    }

    @Override
    public void CallBack(Object b) {
        // A null argument throws NullPointerException on unboxing, and a non-Boolean argument
        // throws ClassCastException.
        boolean isOpen=(Boolean)b;
        if(!isOpen){
            ToastUtils.showToast(mainActivity,StringDecoder.decode(""));
        }
    }
}
