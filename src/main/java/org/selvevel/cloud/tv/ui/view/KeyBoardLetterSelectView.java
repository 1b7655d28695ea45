/*
 * A popup of up to five buttons for choosing one character of a keypad key. setText(key) fills the
 * buttons from LETTER_TABLE, and a click passes the clicked button's current text to the
 * LetterSelectListener. Focus changes move a highlight background onto the frame tied to the
 * focused button. currentHighlight remembers the last one that gained focus so setViewResource can
 * repaint it.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.selvevel.cloud.tv.R;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class KeyBoardLetterSelectView extends FrameLayout implements android.view.View.OnClickListener, android.view.View.OnFocusChangeListener
{
	/**
	 * The button fields do not follow the id numbers in order: primary is letter_0, tertiary is
	 * letter_1, secondary is letter_2, quaternary is letter_3 and extra is letter_4.
	 */
	private Button primaryButton;
	private Button secondaryButton;
	private Button tertiaryButton;
	private Button quaternaryButton;
	private Button extraButton;
	private LetterSelectListener letterSelectListener;
	private LinearLayout container;
	
	/**
	 * Highlights pair with buttons by field name rather than id: tertiaryButton (letter_1) lights
	 * highlight_2, and secondaryButton (letter_2) lights highlight_1.
	 */
	private RelativeLayout primaryHighlight;
	private RelativeLayout secondaryHighlight;
	private RelativeLayout tertiaryHighlight;
	private RelativeLayout quaternaryHighlight;
	private RelativeLayout extraHighlight;
	private RelativeLayout currentHighlight;

	private Context context;

	/**
	 * Rows 0 and 1 hold a single entry, and rows 2 to 9 hold five entries. An empty fifth entry
	 * marks a key with only four choices.
	 */
	private static final String[][] LETTER_TABLE = new String[][] { { "0" },
		{ "1" }, { "A", "B", "C", "2", "" }, { "D", "E", "F", "3", "" },
		{ "G", "H", "I", "4", "" }, { "J", "K", "L", "5", "" },
		{ "M", "N", "O", "6", "" }, { "P", "Q", "R", "S", "7" },
		{ "T", "U", "V", "8", "" }, { "W", "X", "Y", "Z", "9" } };

	public KeyBoardLetterSelectView(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		initView(context);
	}

	public KeyBoardLetterSelectView(Context context)
	{
		super(context);
		initView(context);
	}

	public KeyBoardLetterSelectView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context,attrs,defStyle);
		initView(context);
	}

	private void initView(Context context)
	{
		this.context = context;
		inflate(context,R.layout.key_letter_select,this);
		container = (LinearLayout)findViewById(R.id.keyboard_key_letter_container);
		tertiaryButton = (Button)findViewById(R.id.keyboard_button_key_letter_1);
		extraButton = (Button)findViewById(R.id.keyboard_button_key_letter_4);
		secondaryButton = (Button)findViewById(R.id.keyboard_button_key_letter_2);
		quaternaryButton = (Button)findViewById(R.id.keyboard_button_key_letter_3);
		primaryButton = (Button)findViewById(R.id.keyboard_button_key_letter_0);
		
		primaryHighlight = (RelativeLayout) findViewById(R.id.keyboard_key_letter_highlight_0);
		secondaryHighlight = (RelativeLayout) findViewById(R.id.keyboard_key_letter_highlight_1);
		tertiaryHighlight = (RelativeLayout) findViewById(R.id.keyboard_key_letter_highlight_2);
		quaternaryHighlight = (RelativeLayout) findViewById(R.id.keyboard_key_letter_highlight_3);
		extraHighlight = (RelativeLayout) findViewById(R.id.keyboard_key_letter_highlight_4);

		tertiaryButton.setOnFocusChangeListener(this);
		extraButton.setOnFocusChangeListener(this);
		secondaryButton.setOnFocusChangeListener(this);
		quaternaryButton.setOnFocusChangeListener(this);
		primaryButton.setOnFocusChangeListener(this);

		tertiaryButton.setOnClickListener(this);
		extraButton.setOnClickListener(this);
		secondaryButton.setOnClickListener(this);
		quaternaryButton.setOnClickListener(this);
		primaryButton.setOnClickListener(this);
		
		// Focus starts on the primary button, and its highlight is painted directly so it shows
		// before any focus callback has run.
		primaryButton.requestFocus();
		currentHighlight = primaryHighlight;
		primaryHighlight.setBackgroundResource(R.drawable.ic_selected_keyboard_highlight);
		setViewResource();
	}

	/**
	 * Gaining focus paints the highlight drawable and records it in currentHighlight. Losing focus
	 * clears it to the transparent colour, so only the focused button's frame stays lit.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onFocusChange(View view, boolean hasFocus)
	{
		switch (view.getId())
		{
		case R.id.keyboard_button_key_letter_1:
			if (hasFocus) {
				tertiaryHighlight.setBackgroundResource(R.drawable.ic_selected_keyboard_highlight);
				currentHighlight = tertiaryHighlight;
			}else{
				tertiaryHighlight.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
			break;
		case R.id.keyboard_button_key_letter_2:
			if (hasFocus) {
				secondaryHighlight.setBackgroundResource(R.drawable.ic_selected_keyboard_highlight);
				currentHighlight = secondaryHighlight;
			}else{
				secondaryHighlight.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
			break;
		case R.id.keyboard_button_key_letter_3:
			if (hasFocus) {
				quaternaryHighlight.setBackgroundResource(R.drawable.ic_selected_keyboard_highlight);
				currentHighlight = quaternaryHighlight;
			}else{
				quaternaryHighlight.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
			break;
		case R.id.keyboard_button_key_letter_4:
			if (hasFocus) {
				extraHighlight.setBackgroundResource(R.drawable.ic_selected_keyboard_highlight);
				currentHighlight = extraHighlight;
			}else{
				extraHighlight.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
			break;
		case R.id.keyboard_button_key_letter_0:
			if (hasFocus) {
				primaryHighlight.setBackgroundResource(R.drawable.ic_selected_keyboard_highlight);
				currentHighlight = primaryHighlight;
			}else{
				primaryHighlight.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends whatever text the button shows at the time of the click. With no listener set, clicks
	 * are ignored.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.keyboard_button_key_letter_1:
			if (letterSelectListener != null){
				letterSelectListener.onLetterSelected(tertiaryButton.getText().toString());
			}
			break;
		case R.id.keyboard_button_key_letter_2:
			if (letterSelectListener != null) {
				letterSelectListener.onLetterSelected(secondaryButton.getText().toString());
			}
			break;
		case R.id.keyboard_button_key_letter_3:
			if (letterSelectListener != null) {
				letterSelectListener.onLetterSelected(quaternaryButton.getText().toString());
			}
			break;
		case R.id.keyboard_button_key_letter_4:
			if (letterSelectListener != null){
				letterSelectListener.onLetterSelected(extraButton.getText().toString());
			}
			break;
		case R.id.keyboard_button_key_letter_0:
			if (letterSelectListener != null) {
				letterSelectListener.onLetterSelected(primaryButton.getText().toString());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * key must be 2 to 9, because rows 0 and 1 have no values[1] and reading it throws. Empty
	 * entries leave the earlier text in place. Key 7 fills all five buttons with P, Q, R, S and 7.
	 * Key 2 fills four and disables the extra button.
	 */
	public void setText(int key)
	{
		String[] values = LETTER_TABLE[key];
		if (!TextUtils.isEmpty(values[0])) {
			primaryButton.setText(values[0]);
		}
		if (!TextUtils.isEmpty(values[1])) {
			secondaryButton.setText(values[1]);
		}
		if (!TextUtils.isEmpty(values[2])){
			tertiaryButton.setText(values[2]);
		}
		if (!TextUtils.isEmpty(values[3])) {
			quaternaryButton.setText(values[3]);
		}
		if (!TextUtils.isEmpty(values[4])) {
			extraHighlight.setVisibility(View.VISIBLE);
			extraButton.setClickable(true);
			extraButton.setFocusable(true);
			extraButton.setText(values[4]);
		}
		else {
			// Only the extra highlight is hidden. The extra button itself just stops taking clicks
			// and focus, which keeps D-pad focus off the empty slot.
			extraHighlight.setVisibility(View.GONE);
			extraButton.setClickable(false);
			extraButton.setFocusable(false);
		}
	}

	public void setOnLetterSelectListener(LetterSelectListener listener)
	{
		letterSelectListener = listener;
	}

	public void setViewResource()
	{
		if (currentHighlight != null) {
			currentHighlight.setBackgroundResource(R.drawable.ic_selected_keyboard_highlight);
		}
	}
}
