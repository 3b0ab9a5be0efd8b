/*
 * parseDetailsValue finds the deduction row and returns its value as text. parseDiscount turns
 * that text into a double, with 0 for anything unparsable, and getDiscount is another name for it.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an order's coupon deduction out of its details text, a JSON object whose "data" list
 * holds {key, title, value, is_show} rows; the row keyed "discount_amount" holds the deduction
 * in yuan.
 */
public class ParseUtils {

    private static final String DISCOUNT_KEY = "discount_amount";

    /** The deduction's value as the details give it, "0" when they hold none. */
    public static String parseDetailsValue(String details) {
        try {
            // A missing "data" array makes getJSONArray throw JSONException, and null details make
            // the JSONObject constructor throw. Both cases end in the log line and "0".
            JSONArray data = new JSONObject(details).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject row = data.optJSONObject(i);
                // Entries that are not objects are skipped, and the first row with the key wins.
                if (row != null && DISCOUNT_KEY.equals(row.optString("key"))) {
                    // A row without a value gives "0". A JSON number comes back as its text, so
                    // 5.5 becomes "5.5".
                    return row.optString("value", "0");
                }
            }
        } catch (JSONException | NullPointerException e) {
            LogUtils.logError("ParseUtils: " + e.getMessage());
        }
        return "0";
    }

    /** The deduction in yuan, 0 when the details hold none. */
    public static double parseDiscount(String details) {
        try {
            return Double.parseDouble(parseDetailsValue(details));
        } catch (NumberFormatException e) {
            // Text that is not a number ends up here and counts as 0.
            return 0;
        }
    }

    public static double getDiscount(String details) {
        return parseDiscount(details);
    }
}
