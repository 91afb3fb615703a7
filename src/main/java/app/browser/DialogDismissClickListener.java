/*
 * View click handler that runs the dialog's negative listener, if one is set, with button index 0,
 * then dismisses the dialog.
 */
package app.browser;

import android.view.View;

//对话框关闭事件
class DialogDismissClickListener implements View.OnClickListener {
  private final MessageDialog messageDialog;

  DialogDismissClickListener(MessageDialog messageDialog) {
      this.messageDialog = messageDialog;
  }

  @Override
  public void onClick(View arg0) {
      // Exceptions from the listener or from dismiss are swallowed, and an exception thrown by the
      // listener skips the dismiss.
      try {
          if (messageDialog.negativeListener != null) {
              messageDialog.negativeListener.onClick(messageDialog, 0);
          }

          messageDialog.dismiss();
      } catch (Exception ex) {
      }
  }
}
