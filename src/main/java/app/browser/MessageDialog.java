/*
 * Builds a title-less dialog in code: a vertical layout holding title, message and a button row
 * whose buttons stay hidden until their setter runs. Setters return this for chaining. The
 * positive button calls its listener with BUTTON_POSITIVE and then dismisses, while the negative
 * button is wired to DialogDismissClickListener.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容、确定和取消按钮
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-visible so AdExitDialog can insert an ad view at index 0.
     */
    final LinearLayout content;
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    private DialogInterface.OnClickListener positiveListener;
    /**
     * Package-visible, unlike positiveListener; holds the negative button's listener.
     */
    DialogInterface.OnClickListener negativeListener;

    public MessageDialog(Context context) {
        // Touches outside do not cancel by default.
        this(context, false);
    }

    public MessageDialog(Context context, boolean cancelOnTouchOutside) {
        super(context);
        // Must come before setContentView, or requesting the feature throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        // 16 dp in pixels, e.g. 48 px at density 3.0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        // 18 sp.
        titleView.setTextSize(18);
        messageView = new TextView(context);
        messageView.setPadding(0, padding, 0, padding);
        content.addView(titleView);
        content.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        // Hidden until setNegativeButton gives it text.
        negativeButton.setVisibility(View.GONE);
        negativeButton.setOnClickListener(new DialogDismissClickListener(this));
        positiveButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        positiveButton.setOnClickListener(this);
        // Added first, so it sits left of the positive button in the horizontal row.
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        content.addView(buttons);
        setContentView(content);
    }

    public MessageDialog setTitleEx(String title) {
        titleView.setText(title);
        return this;
    }

    public MessageDialog setTitleEx(int titleId) {
        // Resolves the string now; an unknown id throws.
        return setTitleEx(getContext().getString(titleId));
    }

    public MessageDialog setMessageEx(String message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog setMessageEx(int messageId) {
        return setMessageEx(getContext().getString(messageId));
    }

    public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        // A null listener is allowed; the click then only dismisses.
        positiveListener = listener;
        return this;
    }

    public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        // Replaces any earlier listener.
        negativeListener = listener;
        return this;
    }

    // 确定按钮
    @Override
    public void onClick(View v) {
        if (positiveListener != null) {
            positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
        // Dismisses after the listener runs, and also when none is set.
        dismiss();
    }
}
