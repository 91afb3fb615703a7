/*
 * Dialog button handler that checks a typed registration code against a fingerprint built by
 * DeviceRegistration from the machine code and keyCode. A code longer than six characters carries
 * an expiry date after its first six. An expired date ends the check at once with a non-cancelable
 * dialog wired to ExitClickListener. A match stores configuration entries through ConfigStore and
 * shows a success dialog wired to CancelClickListener. A mismatch shows another exit dialog.
 */
package app.ads.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.browser.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

class RegisterClickListener implements DialogInterface.OnClickListener {
    final EditText tvRegistCode;
    final Activity context;
    final EditText tvMachineCode;
    final String keyCode;

    RegisterClickListener(EditText tvRegistCode, Activity context, EditText tvMachineCode, String keyCode) {
        this.tvRegistCode = tvRegistCode;
        this.context = context;
        this.tvMachineCode = tvMachineCode;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed so that surrounding whitespace does not change the length test or the
        // comparison.
        String tempRegistCode = tvRegistCode.getText().toString().trim();
        String localRegistCode = tempRegistCode;
        Date deadLine = null;
        String passMsg = StringDecoder.decode("");
        // Codes of six characters or fewer skip date handling and leave deadLine null. For
        // example, a ten-character code compares its first six characters and passes the last four
        // to getFinalDate.
        if (tempRegistCode.length() > 6) {
            // 前6位为注册码，其后为截止日期
            String datestr = localRegistCode.substring(6);
            localRegistCode = localRegistCode.substring(0, 6);
            deadLine = DeviceRegistration.getFinalDate(datestr);
            // A deadline equal to or earlier than the current time is rejected before the code
            // itself is compared.
            if (deadLine.compareTo(new Date()) <= 0) {
                AlertDialog mDialog = new AlertDialog.Builder(context)
                        .create();
                mDialog.setMessage(StringDecoder.decode(""));
                mDialog.setTitle(StringDecoder.decode(""));
                mDialog.setCancelable(false);
                mDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        StringDecoder.decode(""),
                        new ExitClickListener(RegisterClickListener.this));
                mDialog.show();
                return;
            }
            // The success text embeds the deadline, formatted with the decoded pattern.
            passMsg = StringDecoder.decode("")
                    + new SimpleDateFormat(StringDecoder.decode("")).format(deadLine) + StringDecoder.decode("");
        }
        // The machine code field is read untrimmed, unlike the registration code.
        String validateRegistCode = DeviceRegistration.getFingerPrint(
                tvMachineCode.getText().toString(), keyCode);
        // This is an exact, case-sensitive match against only the six-character prefix.
        if (validateRegistCode.equals(localRegistCode)) {
            if (deadLine != null) {
                // The deadline is stored as Date.toString() and only when the code carried a date.
                ConfigStore.SetConfig(context, StringDecoder.decode(""), deadLine.toString());
            }
            ConfigStore.SetConfig(context, StringDecoder.decode(""), StringDecoder.decode(""));
            // Records the current device's unique id alongside the registration.
            ConfigStore.SetConfig(context, StringDecoder.decode(""), DeviceRegistration.getUniqueId(context));
            AlertDialog mDialog = new AlertDialog.Builder(context).create();
            mDialog.setMessage(passMsg);
            mDialog.setTitle(StringDecoder.decode(""));
            mDialog.setCancelable(false);
            mDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    StringDecoder.decode(""),
                    new CancelClickListener(RegisterClickListener.this));
            mDialog.show();
            return;
        }
        // Mismatch path: setCancelable(false) leaves the exit button as the only way out.
        AlertDialog mDialog = new AlertDialog.Builder(context).create();
        mDialog.setMessage(StringDecoder.decode(""));
        mDialog.setTitle(StringDecoder.decode(""));
        mDialog.setCancelable(false);
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                StringDecoder.decode(""),
                new ExitClickListener(RegisterClickListener.this));
        mDialog.show();
    }
}
