/*
 * Builds toasts whose view is a msm.widgets.TextView with white, centered text on the toast_frame
 * background, applying a process-wide typeface and text size when they are set. setText then
 * updates that TextView, so it works for toasts from buildToast and only logs for any other kind
 * of view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import msm.payamakyar.R;
import msm.widgets.TextView;

public class CustomToast extends Toast {

    /**
     * Shared by every toast built after it is set; null keeps the TextView's default typeface.
     */
    public static Typeface typeface;
    /**
     * Zero means leave the default text size; any other value is passed to setTextSize.
     */
    public static float textSize = 0.0F;

    @Override
    public void setText(CharSequence text) {
        if (getView() == null)
            return;
        try {
            TextView tv = (TextView) getView();
            tv.setText(text);
        } catch (ClassCastException e) {
            Log.e("Toast", "This Toast was not created with Toast.makeText", e);
        }

    }

    public static CustomToast buildToast(Context context, int resId, int duration) {
        String string = context.getResources().getString(resId);

        return buildToast(context, string, duration);
    }

    public static CustomToast buildToast(Context context, CharSequence text, int duration) {
        CustomToast toast = new CustomToast(context);
        toast.setDuration(duration);

        TextView textView = new TextView(context);
        textView.setText(text);

        if (typeface != null)
            textView.setTypeface(typeface);

        if (textSize != 0.0f)
            textView.setTextSize(textSize);

        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.toast_frame);
        toast.setView(textView);
        return toast;
    }


    public CustomToast(Context context) {
        super(context);
    }

}
