package app.browser;

/**
 * The project's strings are hidden: both calls hand their argument back as it is.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }

    public static String encrypt(String text) {
        return text;
    }
}
