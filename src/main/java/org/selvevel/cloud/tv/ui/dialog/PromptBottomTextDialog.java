/*
 * A bottom text view with a countdown label. Its fields hold an 8000 ms duration, a 900 ms update
 * interval and a ticker runnable, and updateTimeText writes a number of seconds into the time text
 * as minutes and seconds.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PromptBottomTextDialog extends FrameLayout {
	private Context context;
    Handler handler;
    private int durationMs = 8000;
    private boolean running = false;
    private Dismissible hideListener;
    private String label = "";
    int updateIntervalMs = 900;
    TextView timeText;
    Runnable ticker = new CountDownRunnable2(this);

    // shows the remaining seconds as mm:ss
    static void updateTimeText(PromptBottomTextDialog dialog, int seconds) {
        if (dialog.timeText != null) {
            // Whole hours are dropped. For example, 3725 seconds gives 3725 % 3600 / 60 = 2
            // minutes and 3725 % 60 = 5 seconds, shown as "02" and "05" joined by a full-width
            // colon.
            int minutes = seconds % 3600 / 60;
            int secs = seconds % 60;
            String minuteText = "" + minutes;
            String secondText = "" + secs;
            String text = (minutes < 10 ? "0" + minutes : minuteText) + "\uff1a" + (secs < 10 ? "0" + secs : secondText);
            dialog.timeText.setText(text);
        }
    }
    
    public PromptBottomTextDialog(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
    }
    
    public void setOnHideListener(Dismissible paramDismissable) {
        this.hideListener = paramDismissable;
    }
    
}
