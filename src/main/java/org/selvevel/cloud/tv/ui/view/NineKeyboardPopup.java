/*
 * Shows a focusable popup holding a KeyBoardLetterSelectView near a given screen location and
 * forwards letter choices to a listener. Showing it posts the refresh.ninekeyboard.item.bg event
 * with true. Every dismissal, whether through hide or otherwise, reaches onDismiss, which posts
 * the same event with false, so subscribers can track whether the popup is open. The popup's size
 * and horizontal offset come from dimension resources.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.AppHelper;

public final class NineKeyboardPopup
    implements android.widget.PopupWindow.OnDismissListener
{

    private PopupWindow popupWindow;
    private int offsetX;
    private int offsetY;
    private KeyBoardLetterSelectView letterView;

    public NineKeyboardPopup(Context context)
    {
        letterView = new KeyBoardLetterSelectView(context);
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(letterView);
        int i = context.getResources().getDimensionPixelSize(R.dimen.nine_keyboard_popup_height);
        int j = context.getResources().getDimensionPixelSize(R.dimen.nine_keyboard_popup_width);
        popupWindow.setHeight(i);
        popupWindow.setWidth(j);
        popupWindow.setOnDismissListener(this);
        offsetX = context.getResources().getDimensionPixelSize(R.dimen.nine_keyboard_popup_offset_x);
        offsetY = 0;
    }

    public final void setLetterSelectListener(LetterSelectListener letterselectlistener)
    {
        letterView.setOnLetterSelectListener(letterselectlistener);
    }

    public final void showLetter(int i)
    {
        letterView.setText(i);
    }

    public final void showAt(View view, int location[])
    {
        if (popupWindow != null)
        {
            // The caller's array is changed in place, so it holds the shifted coordinates
            // afterwards. Because offsetY is 0, only x moves, left by offsetX.
            location[0] = location[0] - offsetX;
            location[1] = location[1] - offsetY;
            popupWindow.showAtLocation(view, 51, location[0], location[1]);
            AppHelper.postEvent("refresh.ninekeyboard.item.bg", Boolean.valueOf(true));
        }
    }

    public final void hide()
    {
        // Calling this while the popup is not showing does nothing, so no extra false event is
        // posted.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    public final void onDismiss()
    {
        AppHelper.postEvent("refresh.ninekeyboard.item.bg", Boolean.valueOf(false));
    }
}
