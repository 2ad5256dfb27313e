// Stand-in for the wallet pay SDK core's TextChecker.
package lib.pay.sdk.core.util;

public class TextChecker {
    /** A page title worth showing: not blank, and not the address WebView reports for an untitled page. */
    public static boolean isValidTitle(String title) {
        return title != null && !title.trim().isEmpty()
                && !title.matches("(?i)^\\s*(https?|file|about|data|javascript):.*") && !title.matches("(?i)^www\\..*");
    }
}
