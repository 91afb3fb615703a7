/*
 * A plain subclass of AppCompatTextView that adds no behavior; each of its three constructors
 * passes its arguments unchanged to the matching superclass constructor.
 */
package app.ads.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AppTextView extends AppCompatTextView {
    public AppTextView(Context context) {
        super(context);
    }
    public AppTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    public AppTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

}
