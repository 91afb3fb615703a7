/*
 * Decides on each start whether the app may be used, and otherwise shows a registration dialog.
 * show reads stored values through ConfigStore. A past expiry date ends in a blocking dialog, and
 * a stored registration that matches this device's six-character id returns early. Anything else
 * falls through to showRegister. The device id is a settings value plus the build serial, hashed
 * and cut to six hex characters, while hexDecode and getFinalDate turn a hex code into a day
 * offset from a base date.
 */
package app.ads.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DeviceRegistration {

    /**
     * Nothing in this class assigns this private flag, so it stays false: show always runs its
     * checks and showRegister fills the machine code from getUniqueId, not a random string.
     */
    private static boolean isShowEveryTime = false;
    
    public static void show(Activity context, final String alert, final String url) {

        // 默认不每次都显示 正式版的配成不每次显示
        if(!isShowEveryTime) {
            // 判断失效日期 已到期则提示并直接return
            if (!ConfigStore.GetConfig(context, StringDecoder.decode(""), "").equals("")) {
                // The stored text is parsed directly as a Date; this branch runs only when that
                // stored value is non-empty.
                Date expiryDate = new Date(ConfigStore.GetConfig(context, StringDecoder.decode(""), ""));
                // compareTo gives zero or less once the expiry moment is reached or past, so the
                // app counts as expired from exactly the stored time.
                if (expiryDate.compareTo(new Date()) <= 0) {
                    // 到期
                    AlertDialog alertDialog1 = new AlertDialog.Builder(context)
                            .create();


                    alertDialog1.setMessage(StringDecoder.decode(""));


                    alertDialog1.setTitle(StringDecoder.decode(""));
                    // Not cancelable and given only a negative button, so the dialog closes only
                    // through SystemCloseListener; the return below skips the registration check.
                    alertDialog1.setCancelable(false);
                    alertDialog1.setButton(alertDialog1.BUTTON_NEGATIVE,
                            StringDecoder.decode(""), new SystemCloseListener(context, alert, url));
                    alertDialog1.show();
                    return;

                } else {
                    // Not yet expired: a long toast shows the stored expiry reformatted with a
                    // decoded pattern between two decoded text pieces, and the registration check
                    // still follows.
                    Toast.makeText(context, StringDecoder.decode("") + new SimpleDateFormat(StringDecoder.decode("")).format(new Date( ConfigStore.GetConfig(context, StringDecoder.decode(""), ""))) + StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            }
            // 如果已注册  直接return
            if(ConfigStore.GetConfig(context, StringDecoder.decode(""), "").equals(StringDecoder.decode("")) &&
                    ConfigStore.GetConfig(context, StringDecoder.decode(""), "").equals(getUniqueId(context))) {
                return;
            }
        }

        showRegister(context, alert, url);
    }

    /**
     * Builds a vertical form with a label prefixed by alert, a tip, the read-only machine code, a
     * prompt and an empty field for the registration code.
     */
    static void showRegister(Activity context, final String alert, final String url) {
        LinearLayout layout = new LinearLayout(context);
        final TextView tvMachine = new TextView(context);
        tvMachine.setText(alert+StringDecoder.decode(""));
        layout.addView(tvMachine);
        final TextView tvtip = new TextView(context);
        tvtip.setText(StringDecoder.decode(""));
        layout.addView(tvtip);
        final EditText tvMachineCode = new EditText(context);
        tvMachineCode.setText(isShowEveryTime?getRandomString(10):getUniqueId(context));
        // Both -1 values mean MATCH_PARENT for width and height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1,-1);
        tvMachineCode.setLayoutParams(params);
        // With no input type and no key listener the field can't be edited or raise the keyboard,
        // yet setTextIsSelectable still allows selection and the click listener copies it.
        tvMachineCode.setInputType(InputType.TYPE_NULL);
        tvMachineCode.setKeyListener(null);
        tvMachineCode.setTextIsSelectable(true);
        tvMachineCode.setOnClickListener(new CopyOnClickListener(context, tvMachineCode));
        layout.addView(tvMachineCode);
        final TextView tvInputRegisterCode = new TextView(context);
        tvInputRegisterCode.setText(StringDecoder.decode(""));
        layout.addView(tvInputRegisterCode);
        final EditText edInputRegisterCode = new EditText(context);
        ViewGroup.LayoutParams paramsedInputRegisterCode = new ViewGroup.LayoutParams(-1,-1);
        edInputRegisterCode.setLayoutParams(paramsedInputRegisterCode);
        layout.addView(edInputRegisterCode);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(10, 10, 10, 10);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(StringDecoder.decode(""));
        alertDialog.setView(layout);
        // RegisterClickListener gets the entered code, the machine code field and url, so checking
        // the entered code happens there.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                StringDecoder.decode(""), new RegisterClickListener(edInputRegisterCode, context, tvMachineCode, url));
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                StringDecoder.decode(""), new DialogShowListener(context));
        // Not cancelable and the search key is swallowed, so only the two buttons close the
        // dialog.
        alertDialog.setCancelable(false);
        alertDialog.setOnKeyListener(new SearchKeyBlocker());
        alertDialog.show();
    }

    /**
     * Accepts str only if its hex value is a multiple of 23 and returns the quotient: "45" is 69 =
     * 3 × 23 and gives 3, while "46" is 70 and gives -1, as does any non-hex text.
     */
    public static int hexDecode(String str) {
        try {
            int value = Integer.parseInt(str,16);
            if (value%23 == 0) {
                return value/23;
            } else {
                return -1;
            }
        } catch (NumberFormatException e){
            return -1;
        }
    }



    /**
     * nextInt(9) returns 0 to 8, so the decoded alphabet string must hold at least nine
     * characters; a length of zero gives an empty string.
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for(int i = 0; i < length; i++) {
            int number = random.nextInt(9);
            stringBuffer.append(StringDecoder.decode("").charAt(number));
        }
        return stringBuffer.toString();
    }

    /**
     * Adds the hexDecode result as days to a base date parsed from a decoded string; an invalid
     * code yields -1 and so lands one day before the base date.
     */
    public static Date getFinalDate(String str) {
        Calendar calc = Calendar.getInstance();
        calc.setTime(new Date(StringDecoder.decode("")));
        int day = hexDecode(str);
        calc.add(Calendar.DAY_OF_YEAR,day);
        return calc.getTime();
    }

    /**
     * Returns the first six hex characters of the digest of key followed by token, or null when
     * the digest algorithm is unavailable.
     */
    public static String getFingerPrint(String key, String token) {
        String ID = null;
        try {
            ID = getMD5Hex(key+token).substring(0,6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return ID;
    }

    public static String getMD5Hex(String text) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("");
        messageDigest.update(text.getBytes());
        byte[] bytats = messageDigest.digest();
        return convertByteToHex(bytats);
    }

    private static String convertByteToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();

        for(int i = 0; i < bytes.length; ++i) {
            // Adding 256 maps every byte to 256–511, which prints as three hex digits starting
            // with 1; dropping that digit keeps a leading zero, so byte 0x0A gives 266 = "10a" and
            // then "0a".
            result.append(Integer.toString((bytes[i] & 255) + 256, 16).substring(1));
        }

        return result.toString();
    }

    /**
     * Joins a secure settings value with Build.SERIAL and keeps six hex characters of its digest;
     * if the algorithm is missing, the unhashed joined string is returned instead.
     */
    public static String getUniqueId(Context context) {
        String serial = Settings.Secure.getString(
                context.getContentResolver(), StringDecoder.decode(""))
                + Build.SERIAL;
        try {
            return toMD5(serial).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return serial;
    }

    private static String toMD5(String text) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("");
        byte[] messageDigest1 = messageDigest.digest(text.getBytes());
        StringBuilder hexString = new StringBuilder();

        for (int i = 0; i < messageDigest1.length; i++) {
            String shaHex = Integer.toHexString(messageDigest1[i] & 0xFF);
            // Integer.toHexString drops leading zeros, so byte 0x05 becomes "5" and gets a "0" in
            // front to keep two digits per byte.
            if (shaHex.length() < 2) {
                hexString.append(0);
            }
            hexString.append(shaHex);
        }

        return hexString.toString();
    }

}
