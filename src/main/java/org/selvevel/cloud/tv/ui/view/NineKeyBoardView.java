/*
 * Inflates a numeric keypad layout, labels its ten digit keys and wires each digit key, plus
 * delete and confirm, to one click handler. That handler passes the clicked view's screen position
 * and Integer tag to a ScrollPositionListener. Keys zero and one are plain Buttons tagged here.
 * Keys two to nine are KeyBoardButton views labelled through setButtonText and styled through
 * their own setViewResource, and their tags are not set in this class. Every constructor funnels
 * into initViews, which must fill the button fields before setViewResource styles them.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.selvevel.cloud.tv.R;

public class NineKeyBoardView extends LinearLayout implements View.OnClickListener {

	public Button zeroButton;
	private Button oneButton;
	private KeyBoardButton twoButton;
	private KeyBoardButton threeButton;
	private KeyBoardButton fourButton;
	private KeyBoardButton fiveButton;
	private KeyBoardButton sixButton;
	private KeyBoardButton sevenButton;
	private KeyBoardButton eightButton;
	private KeyBoardButton nineButton;
	public ImageButton deleteButton;
	public Button confirmButton;

	/**
	 * Receives every key click; it stays null until setOnKeyBoardItemSelectListener is called, and
	 * until then clicks report nothing.
	 */
	public ScrollPositionListener itemSelectListener;
	private Context context;

	public NineKeyBoardView(Context context) {
		super(context);
		initViews(context);
	}

	public NineKeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	@SuppressLint("NewApi")
	public NineKeyBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		inflate(context, R.layout.view_nine_key_board, this);
		zeroButton = (Button) this.findViewById(R.id.zero_button);
		oneButton = (Button) this.findViewById(R.id.one_button);
		twoButton = (KeyBoardButton) this.findViewById(R.id.two_button);
		threeButton = (KeyBoardButton) this.findViewById(R.id.three_button);
		fourButton = (KeyBoardButton) this.findViewById(R.id.four_button);
		fiveButton = (KeyBoardButton) this.findViewById(R.id.five_button);
		sixButton = (KeyBoardButton) this.findViewById(R.id.six_button);
		sevenButton = (KeyBoardButton) this.findViewById(R.id.seven_button);
		eightButton = (KeyBoardButton) this.findViewById(R.id.eight_button);
		nineButton = (KeyBoardButton) this.findViewById(R.id.nine_button);
		deleteButton = (ImageButton) this.findViewById(R.id.delete_button);
		confirmButton = (Button) this.findViewById(R.id.confirm_button);

		zeroButton.setText("0");
		oneButton.setText("1");
		twoButton.setButtonText(2);
		threeButton.setButtonText(3);
		fourButton.setButtonText(4);
		fiveButton.setButtonText(5);
		sixButton.setButtonText(6);
		sevenButton.setButtonText(7);
		eightButton.setButtonText(8);
		nineButton.setButtonText(9);
		// Puts focus on the 1 key so the keypad opens with a key already selected.
		oneButton.requestFocus();

		zeroButton.setOnClickListener(this);
		oneButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);
		fourButton.setOnClickListener(this);
		fiveButton.setOnClickListener(this);
		sixButton.setOnClickListener(this);
		sevenButton.setOnClickListener(this);
		eightButton.setOnClickListener(this);
		nineButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// Delete and confirm get tags 10 and 11, outside the digit range 0 to 9, so a listener can
		// tell them apart from digit keys by the reported position.
		zeroButton.setTag(0);
		oneButton.setTag(1);
		deleteButton.setTag(10);
		confirmButton.setTag(11);

		setViewResource();
	}

	@Override
	public void onClick(View v) {
		// Reads the view's top-left corner on screen into locations[0] (x) and locations[1] (y);
		// the clicked view's tag must be an Integer or the unboxing cast fails.
		int[] locations = new int[2];
		v.getLocationOnScreen(locations);
		if (itemSelectListener != null) {
			int position = (Integer) v.getTag();
			itemSelectListener.onScroll(locations, position);
		}
	}

	public void setOnKeyBoardItemSelectListener(ScrollPositionListener selectListener) {
		itemSelectListener = selectListener;
	}

	@SuppressLint("NewApi")
	public void setViewResource() {
		// A non-null deleteButton shows that initViews has already looked up the keys; otherwise
		// only the redraw runs.
		if (deleteButton != null) {
			zeroButton.setBackgroundResource(R.drawable.renterix_bt);
			oneButton.setBackgroundResource(R.drawable.renterix_bt);
			deleteButton.setBackgroundResource(R.drawable.renterix_bt);
			confirmButton.setBackgroundResource(R.drawable.renterix_bt);
			zeroButton.setTextColor(context.getResources().getColorStateList(
					R.color.renterix_bt_text));
			oneButton.setTextColor(context.getResources().getColorStateList(
					R.color.renterix_bt_text));
			deleteButton.setImageDrawable(context.getResources().getDrawable(
					R.drawable.bottom_pre_item_bac));
			// Each KeyBoardButton applies its own background and text styling.
			twoButton.setViewResource();
			threeButton.setViewResource();
			fourButton.setViewResource();
			fiveButton.setViewResource();
			sixButton.setViewResource();
			sevenButton.setViewResource();
			eightButton.setViewResource();
			nineButton.setViewResource();
		}
		invalidate();
	}

}
