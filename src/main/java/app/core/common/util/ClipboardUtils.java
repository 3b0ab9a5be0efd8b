/*
 * Copies text to the system clipboard through the application context, then shows a toast.
 */
package app.core.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.renmelia.api_lib.network.ApiApplication;
import com.renmelia.api_lib.network.utils.T;

public class ClipboardUtils {

    /** Puts {@code text} on the clipboard and says so. */
    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) ApiApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast appears. "text" is only the
        // clip's label.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            T.ToastShowContent("复制成功");
        }
    }
}
