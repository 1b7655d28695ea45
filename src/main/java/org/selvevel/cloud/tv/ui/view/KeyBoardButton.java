/*
 * A Button for a phone-style keypad key. Each constructor applies the same centred, multi-line
 * style. setButtonText labels the key with one of ten keypad strings and keeps the key index as
 * the view's tag.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import org.selvevel.cloud.tv.R;

public class KeyBoardButton extends Button
{

	/**
	 * Indexed 0 to 9 by setButtonText; any other index throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] KEY_LABELS = { "0", "1", "ABC2", "DEF3", "GHI4", "JKL5", "MNO6", "PQRS7", "TUV8", "WXYZ9" };

	private Context context;

	public KeyBoardButton(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		applyDefaultStyle();
		this.context = context;
	}

	public KeyBoardButton(Context context)
	{
		super(context);
		applyDefaultStyle();
		this.context = context;
	}

	public KeyBoardButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context,attrs,defStyle);
		applyDefaultStyle();
		this.context = context;
	}


	private void applyDefaultStyle()
	{
		setGravity(Gravity.CENTER);
		setSingleLine(false);
		setTextColor(getContext().getResources().getColorStateList(R.color.textcolor_key_keyboard));
		setBackgroundResource(R.drawable.ic_selector_keyboard_bg_context);
	}

	/**
	 * Stores the index as an Integer tag, then sizes the first character and the rest of the label
	 * with two separate spans of the same dimension. For the one-character labels "0" and "1", the
	 * second span is zero-length. That is allowed because its flags are not
	 * SPAN_EXCLUSIVE_EXCLUSIVE.
	 */
	public void setButtonText(int id)
	{
		setTag(id);
		Resources resources = getContext().getResources();
		String string = Html.fromHtml(KEY_LABELS[id]).toString();
		SpannableString text = new SpannableString(string);
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.textsize_key_keyboard));
		text.setSpan(span,0,1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		span = new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.textsize_key_keyboard));
		text.setSpan(span,1,string.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		setText(text);
	}

	/**
	 * Re-applies the same background and text colour as the constructors, using the stored
	 * context, then forces a redraw.
	 */
	@SuppressLint("NewApi")
	public void setViewResource() {
		setBackgroundResource(R.drawable.ic_selector_keyboard_bg_context);
		setTextColor(context.getResources().getColorStateList(R.color.textcolor_key_keyboard));
		invalidate();
	}

}
