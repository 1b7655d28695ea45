/*
 * Hosts a search screen with two sides: a keyboard panel (input, search and mic buttons, history
 * grid, nine-key keyboard) and a result side made of a three-tab strip above a ViewPager of grid
 * pages. dispatchKeyEvent moves remote-key focus between these regions by switching each region's
 * descendant focusability between blocked and open, so only the intended region can take focus. It
 * remembers pendingFocus for the return to the keyboard and activeTab for the return to the tabs.
 * onFocusChange styles the tabs and switches the pager page, using lastDirection to decide whether
 * a tab that loses focus keeps its icon.
 */
package org.selvevel.cloud.tv.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.activity.SearchActivity;
import org.selvevel.cloud.tv.ui.fragment.BaseGridFragment2;

public class SearchLayoutView extends FrameLayout implements OnFocusChangeListener,OnClickListener {
	private Context context;
	
	private LinearLayout keyboardContainer;
	private Button searchButton;
	private ImageButton micButton;
	private EditText searchInput;
	private GridView historyGrid;
	
	private NineKeyBoardView nineKeyBoard;
	
	private KeyBoardButton keyButton1;
	private KeyBoardButton keyButton2;
	private KeyBoardButton keyButton3;
	private ImageButton deleteButton;
	
	private View keyTarget;
	
	private TextView tabOneTitle;
	private TextView tabTwoTitle;
	private TextView tabThreeTitle;
	private TextView tabOneSubtitle;
	private TextView tabTwoSubtitle;
	private TextView tabThreeSubtitle;
	
	private ImageView tabOneIcon;
	private ImageView tabTwoIcon;
	private ImageView tabThreeIcon;
	
	private LinearLayout tabStrip;
	private LinearLayout tabOne;
	private LinearLayout tabTwo;
	private LinearLayout tabThree;
	
	private View activeTab;
	private View leftTarget;
	private View pendingFocus;
	
	private FrameLayout tabContainer;
	private ViewPager viewPager;

	public SearchLayoutView(Context context) {
		super(context);
		init(context);
	}

	public SearchLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Looks up the child views, with the key buttons found inside the nine-key keyboard. At the
	 * end only the keyboard side can take focus: the tab strip, tab container and pager block
	 * their descendants, and tab one starts as the active tab with its icon shown.
	 */
	private void init(Context context)
	{
		this.context = context;
		
		View view = View.inflate(context, R.layout.rework_search_view, this);
		keyboardContainer = (LinearLayout)view.findViewById(R.id.keyboard_container);
		searchButton = (Button)view.findViewById(R.id.search_button);
		micButton = (ImageButton)view.findViewById(R.id.mic_button);
		historyGrid = (GridView)view.findViewById(R.id.key_grid);
		nineKeyBoard = (NineKeyBoardView)view.findViewById(R.id.nine_keyboard);
		
		searchInput = (EditText)view.findViewById(R.id.search_input);		
		
		keyButton1 = (KeyBoardButton)nineKeyBoard.findViewById(R.id.key_one);
		keyButton2 = (KeyBoardButton)nineKeyBoard.findViewById(R.id.key_two);
		keyButton3 = (KeyBoardButton)nineKeyBoard.findViewById(R.id.key_three);
		deleteButton = (ImageButton)nineKeyBoard.findViewById(R.id.key_delete);
		
		tabOneTitle = (TextView)view.findViewById(R.id.tab_one_title);
		tabTwoTitle = (TextView)view.findViewById(R.id.tab_two_title);
		tabOneSubtitle = (TextView)view.findViewById(R.id.tab_one_subtitle);
		tabTwoSubtitle = (TextView)view.findViewById(R.id.tab_two_subtitle);
		tabThreeSubtitle = (TextView)view.findViewById(R.id.tab_three_subtitle);
		tabThreeTitle = (TextView)view.findViewById(R.id.tab_three_title);
		tabOneIcon = (ImageView)view.findViewById(R.id.tab_one_icon);
		tabTwoIcon = (ImageView)view.findViewById(R.id.tab_two_icon);
		tabThreeIcon = (ImageView)view.findViewById(R.id.tab_three_icon);
		tabStrip = (LinearLayout)view.findViewById(R.id.tab_strip);
		tabOne = (LinearLayout)view.findViewById(R.id.tab_one);
		tabTwo = (LinearLayout)view.findViewById(R.id.tab_two);
		tabThree = (LinearLayout)view.findViewById(R.id.tab_three);
		tabContainer = (FrameLayout)view.findViewById(R.id.tab_container);
		viewPager = (ViewPager)view.findViewById(R.id.search_pager);
		
		tabOne.setOnFocusChangeListener(this);
		tabTwo.setOnFocusChangeListener(this);
		tabThree.setOnFocusChangeListener(this);
		
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);
		
		tabOneIcon.setVisibility(View.VISIBLE);
		activeTab = tabOne;
		
		tabStrip.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		tabContainer.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		viewPager.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		viewPager.setFocusable(false);
	}
	
	/**
	 * Last handled direction: 1 LEFT, 2 UP, 3 RIGHT, 4 DOWN; onFocusChange reads it.
	 */
	int lastDirection = 0;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean consumed = false;
		// Only the first ACTION_DOWN of a press is handled here; repeats and key-ups always go to
		// super.
		boolean keyDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
		int keyCode = event.getKeyCode();
		
		if(keyDown && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) 
		{			
			lastDirection = 1;
			BaseGridFragment2 fragment = getPageFragment(viewPager.getCurrentItem());
			
			// LEFT is taken only from tabOne, or from the first column of the page's result grid
			// (the grid is the only focusable view of a page).
			leftTarget = tabOne.isFocused() ? tabOne : 
							viewPager.getFocusedChild() != null && ((SearchResultGridView) viewPager.findFocus()).isOnFirstColumn() ? viewPager : null;
			
			consumed = leftTarget != null;
			
			// Every result region is blocked before the keyboard is opened, so the focus request
			// below cannot land on a tab or in the pager.
			if(consumed)
			{
				tabStrip.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
				tabContainer.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
				viewPager.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
				viewPager.setFocusable(false);
				
				keyboardContainer.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
				
				// When no key was remembered, focus falls back to the keyboard container.
				if(pendingFocus !=null)
					pendingFocus.requestFocus();
				else 
					keyboardContainer.requestFocus();				
			}
		}
		else if(keyDown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			lastDirection = 3;
			
			// a focused keyboard key is remembered so focus can come back to it
			pendingFocus = micButton.isFocused() ? micButton :
				searchButton.isFocused() ? searchButton :
					historyGrid.isFocused() && ((historyGrid.getSelectedItemPosition() + 1) % historyGrid.getNumColumns() == 0) ? historyGrid : 
				(keyTarget = keyButton1.isFocused() ? keyButton1 :
					keyButton2.isFocused() ? keyButton2 :
					keyButton3.isFocused() ? keyButton3 :
					deleteButton.isFocused() ? deleteButton : null) != null ? keyTarget :
					searchInput.isFocused() ? searchInput : null;
					
			// A RIGHT press with none of the listed views focused sets pendingFocus to null, so
			// the next LEFT falls back to the keyboard container. The history grid counts only
			// from its last column, where (position + 1) % columns == 0; e.g. positions 3 and 7
			// with 4 columns.
			consumed = pendingFocus != null;		
				
			if(consumed)
			{
				keyboardContainer.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
				tabContainer.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
				
				// The current page's fragment must be attached, since its emptyView is read
				// directly. With results the pager takes focus; otherwise the tab strip is opened
				// and the active tab, or tab one, is focused.
				if(getPageFragment(viewPager.getCurrentItem()).emptyView.getVisibility() != View.VISIBLE)
				{
					viewPager.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
					viewPager.setFocusable(true);
					viewPager.requestFocus();
				}
				else
				{
					tabStrip.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
					
					if(activeTab != null)
						activeTab.requestFocus();
					else
						tabOne.requestFocus();
				}			
			}
			
		}
		else if(keyDown && keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
		{
			lastDirection = 4;
			
			// Handled only while a tab holds focus; DOWN anywhere else goes to super.
			if(tabStrip.getFocusedChild() != null)
			{
				activeTab = tabOne.isFocused() ? tabOne :
					tabTwo.isFocused() ? tabTwo : 
						tabThree.isFocused() ? tabThree : null;
						
				// On an empty page DOWN is still consumed, so focus stays on the tab.
				consumed = activeTab != null;
				
				if(consumed)
				{
					if(getPageFragment(viewPager.getCurrentItem()).emptyView.getVisibility() != View.VISIBLE)
					{
						tabStrip.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
						
						viewPager.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
						viewPager.setFocusable(true);
						viewPager.requestFocus();			
					}
				}
			}
		}
		else if(keyDown && keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			lastDirection = 2;
			
			// UP from the first row of the page's result grid returns focus to the active tab.
			if(viewPager.getFocusedChild() != null && ((SearchResultGridView) viewPager.findFocus()).isOnFirstRow())
			{
				consumed = true;
				
				tabStrip.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
				viewPager.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
				viewPager.setFocusable(false);
				
				if(activeTab != null)
					activeTab.requestFocus(); 
				else
					tabStrip.requestFocus();
			}
			else if(historyGrid.isFocused() && historyGrid.getSelectedItemPosition() < historyGrid.getNumColumns())
			{
				// Consumed on the history grid's first row (a position below the column count,
				// e.g. 0 to 3 with 4 columns), so UP cannot move focus out of the grid.
				consumed = true;
			}
		}
				
		return consumed ? true : super.dispatchKeyEvent(event);		
	}

	/**
	 * Registered only on the three tabs. A tab that gains focus becomes activeTab and selects
	 * pager page 0, 1 or 2. A tab that loses focus by DOWN, or tab one by LEFT, only dims its text
	 * and keeps its icon, so the icon still marks the tab whose page is shown. Any other focus
	 * loss hides the icon too.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		switch(v.getId())
		{
			case R.id.tab_one:
				if((lastDirection == 1 || lastDirection == 4) && !hasFocus)
					setTabTextFocus(hasFocus, tabOneTitle, tabOneSubtitle);
				else
					setTabFocus(hasFocus, tabOneIcon, tabOneTitle, tabOneSubtitle);
				
				if(hasFocus)
				{
					activeTab = tabOne;
					viewPager.setCurrentItem(0);
				}
			break;		
			
			case R.id.tab_two:	
				if(lastDirection == 4 && !hasFocus)
					setTabTextFocus(hasFocus, tabTwoTitle, tabTwoSubtitle);
				else
					setTabFocus(hasFocus, tabTwoIcon, tabTwoTitle, tabTwoSubtitle);
						
				if(hasFocus)
				{
					activeTab = tabTwo;
					viewPager.setCurrentItem(1);
				}
			break;
			
			case R.id.tab_three:	
				if(lastDirection == 4 && !hasFocus)
					setTabTextFocus(hasFocus, tabThreeTitle, tabThreeSubtitle);
				else
					setTabFocus(hasFocus, tabThreeIcon, tabThreeTitle, tabThreeSubtitle);
						
				if(hasFocus)
				{
					activeTab = tabThree;
					viewPager.setCurrentItem(2);
				} 
			break;
		}
	}
	
	/**
	 * The icon becomes INVISIBLE rather than GONE on loss, so the strip's layout does not shift.
	 */
	private void setTabFocus(boolean hasFocus, View icon, TextView title, TextView subtitle)
	{
		if(hasFocus) {
			icon.setVisibility(View.VISIBLE);
			highlightTabText(title, subtitle);
		}
		else {
			icon.setVisibility(View.INVISIBLE);
			unhighlightTabText(title, subtitle);
		}
	}	
	
	private void setTabTextFocus(boolean hasFocus, TextView title, TextView subtitle)
	{		
		if(hasFocus)
			highlightTabText(title, subtitle);
		else
			unhighlightTabText(title, subtitle);
	}
	
	private void highlightTabText(TextView title, TextView subtitle) {
		title.setTextColor(context.getResources().getColor(R.color.white));
		title.setShadowLayer(6.0f, 0.0f, 3.0f, context.getResources().getColor(R.color.darker_gray));
		subtitle.setTextColor(context.getResources().getColor(R.color.white));
		subtitle.setShadowLayer(6.0f, 0.0f, 3.0f, context.getResources().getColor(R.color.darker_gray));
	}
	
	/**
	 * Gray text; the subtitle's shadow radius (20) is wider than the title's (6).
	 */
	private void unhighlightTabText(TextView title, TextView subtitle) {
		title.setTextColor(context.getResources().getColor(R.color.gray));
		title.setShadowLayer(6.0f, 0.0f, 3.0f, context.getResources().getColor(R.color.test_font_shadow));
		subtitle.setTextColor(context.getResources().getColor(R.color.gray));
		subtitle.setShadowLayer(20.0f, 0.0f, 3.0f, context.getResources().getColor(R.color.test_font_shadow));
	}
	
	/**
	 * Looks the fragment up by the tag format FragmentPagerAdapter gives its pages,
	 * "android:switcher:<pager id>:<position>". The context must be a SearchActivity for the cast
	 * to work, and the result is null when no such fragment is attached.
	 */
	private BaseGridFragment2 getPageFragment(int position)
	{
		Fragment fragment = ((SearchActivity)context).getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
		return fragment == null ? null : (BaseGridFragment2)fragment;
	}

	@Override
	public void onClick(View v) {
	}	
}
