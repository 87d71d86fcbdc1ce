/*
 * Shows toasts built from a custom layout. The short and long variants resolve a string resource
 * and pass its text to makeToast, which inflates layout_toast, fills its text view and shows it
 * with the given duration.
 */
package app.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.synevio.holyquran.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtils {
    public static final void showLongToast(Context context, int message){
        Intrinsics.checkNotNullParameter(context, "context");
        // getString throws if message is not a valid string resource id.
        String text = context.getString(message);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(message)");
        ToastUtils.makeToast(context, text, Toast.LENGTH_LONG);
    }

    public static final void showShortToast(Context context, int message) {
        Intrinsics.checkNotNullParameter(context, "context");
        String text= context.getString(message);
        Intrinsics.checkNotNullExpressionValue(text, "context.getString(message)");
        ToastUtils.makeToast(context, text, Toast.LENGTH_SHORT);
    }

    // The short toast under the name the search screen calls.
    public static final void show(Context context, int message) {
        showShortToast(context, message);
    }

    public static final void makeToast(Context context, String message, int length) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        // A custom view is set rather than using Toast.makeText, so layout_toast must hold a
        // TextView with id toast_text, or the cast or setText fails.
        Toast toast = new Toast(context);
        View toastLayout = View.inflate(context, R.layout.layout_toast, null);
        ((TextView) toastLayout.findViewById(R.id.toast_text)).setText(message);
        toast.setView(toastLayout);
        toast.setDuration(length);
        toast.show();
    }
}
