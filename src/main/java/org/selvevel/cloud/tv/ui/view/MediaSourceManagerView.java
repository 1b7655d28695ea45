/*
 * A panel with a list and three buttons where left and right jump focus between the list and the
 * buttons. It remembers which button was last focused so that returning from the list lands on the
 * same button.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.selvevel.cloud.tv.R;

public class MediaSourceManagerView extends FrameLayout
{

	private ListView listView;

	private Button firstButton;

	private Button thirdButton;

	private Button secondButton;

	/**
	 * Holds 0 to 2. It starts at 0, so the first move out of the list goes to firstButton.
	 */
	private int focusedButtonIndex;

    public MediaSourceManagerView(Context context)
    {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		View view = inflate(context,R.layout.add_media_source_content,null);
		listView = (ListView) view.findViewById(R.id.add_media_source_listview);
		firstButton = (Button) view.findViewById(R.id.add_media_source_join_the_weigh);
		secondButton = (Button) view.findViewById(R.id.add_media_source_add_history);
		thirdButton = (Button) view.findViewById(R.id.add_media_source_join_support);
		addView(view);
	}

    public MediaSourceManagerView(Context context, AttributeSet attrs)
    {
		super(context,attrs);
		initView(context);
	}

	/**
	 * The first press of left or right is always consumed, whichever side has focus. From the
	 * list, focus goes to the remembered button. From anywhere else, the focused button is
	 * recorded and the list takes focus. If no button is focused, index 2 is recorded. Held-key
	 * repeats and key-ups go to the normal handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;
		boolean isKeyDown = (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN);
		int keyCode = event.getKeyCode();
		if (isKeyDown && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			if (listView.isFocused()) {
				switch (focusedButtonIndex) {
				case 0:
					firstButton.requestFocus();
					break;
				case 1:
					secondButton.requestFocus();
					break;
				case 2:
					thirdButton.requestFocus();
					break;
				default:
					break;
				}
			}else {
				if (firstButton.isFocused()) {
					focusedButtonIndex = 0;
				}else if (secondButton.isFocused()) {
					focusedButtonIndex = 1;
				}else {
					focusedButtonIndex = 2;
				}
				listView.requestFocus();
			}
		}else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}
}
