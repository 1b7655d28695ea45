/*
 * Shows a wheel-list controller in its own window and slides it in and out inside a DrawerLayout.
 * initWindow builds that window through the internal PolicyManager class, found by reflection.
 * setAnchorView inflates the controller layout and binds its views. show sizes and places the
 * window over the anchor, adds its decor view to the WindowManager and opens the drawers after
 * delays. hide closes the drawers and reports onStop. The visible flag and mode are shared by show
 * and hide, and the controllerListener receives onStart and onStop.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Method;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.WheelAdapter;
import org.selvevel.cloud.tv.ui.view.wheel.WheelItemClickListener;
import org.selvevel.cloud.tv.ui.view.wheel.WheelView;
import renterix.me.vms.lib.util.LogUtil;

public abstract class BaseMediaController extends FrameLayout {

	/**
	 * Handler created on the constructing thread's Looper; it runs the delayed drawer open and
	 * close runnables.
	 */
	protected final Handler handler = new Handler();
	protected WindowManager windowManager;
	protected Window window;
	protected View decorView;

	protected Context context;
	protected WindowManager.LayoutParams layoutParams;
	protected View rootView;
	protected ControllerLifecycle controllerListener;
	/**
	 * Set by show and cleared by hide, so a second show while visible does not add the decor view
	 * again.
	 */
	protected boolean visible;
	protected View anchorView;

	protected DrawerLayout drawerLayout;
	protected FrameLayout container;

	protected ImageView leftArrow, rightArrow;
	protected WheelView wheelView;
	protected ImageView logoView;

	protected int functionType;
	protected WheelAdapter adapter;
	/**
	 * Zero-based position in the adapter's items; setOnKeyDown keeps it within the list and
	 * getCurrentItem reads it.
	 */
	protected int selectedIndex = 0;
	/**
	 * With mode 1, setAnchorView uses a zero left margin; with mode 2, show and hide also open and
	 * close the bottom drawer.
	 */
	protected int mode;

	public BaseMediaController(Context context) {
		super(context);
		this.context = context;
		adapter = new WheelAdapter(this.context);

		// Parameters for the standalone window; show fills in width, x and y from the anchor.
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.TOP | Gravity.START;
		layoutParams.height = LayoutParams.MATCH_PARENT;
		layoutParams.x = 0;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		// FLAG_NOT_TOUCH_MODAL lets touches outside this window pass through to the windows behind
		// it.
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.token = null;
		layoutParams.windowAnimations = 0;
		// Only this constructor creates the standalone window; with the attribute constructor,
		// views are bound in onFinishInflate instead.
		initWindow();

	}

	public BaseMediaController(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Pointing rootView at this lets onFinishInflate bind the children inflated from XML.
		rootView = this;
		this.context = paramContext;

	}

	protected void initViews(View view) {
		wheelView = (WheelView) view.findViewById(R.id.controllerWheel);
		wheelView.setAdapter(adapter);
		drawerLayout = (DrawerLayout)view.findViewById(R.id.main_drawer_layout);
		leftArrow = (ImageView)view.findViewById(R.id.leftArrow);
		rightArrow = (ImageView)view.findViewById(R.id.rightArrow);
		logoView = (ImageView)view.findViewById(R.id.mediaSettingLogo);
		container = (FrameLayout)view.findViewById(R.id.container);
	}

	@Override
	public void onFinishInflate() {

		// rootView stays null under the one-argument constructor until setAnchorView inflates a
		// layout.
		if (rootView != null)
			initViews(rootView);
	}

	public void setControllerListener(ControllerLifecycle listener) {
		this.controllerListener = listener;
	}

	public void setOnItemClick(WheelItemClickListener listener) {
		wheelView.setOnItemClickListener(listener);
	}
	public void setAnchorView(View view) {
		// Detaches the listener from the previous anchor so that only the current anchor is
		// observed.
		if (this.anchorView != null) {
			this.anchorView.removeOnLayoutChangeListener(anchorLayoutListener);
		}
		this.anchorView = view;

		if (anchorView != null) {
			this.anchorView.addOnLayoutChangeListener(anchorLayoutListener);
		}
		context.getResources().getDimensionPixelSize(R.dimen.controller_wheel_w);
		int width=context.getResources().getDimensionPixelSize(R.dimen.controller_bg_w);
		LayoutParams layoutParams = new LayoutParams(width, LayoutParams.MATCH_PARENT);
		// Drops any previously inflated layout so repeated calls do not stack copies.
		removeAllViews();
		// Example: with a width of 300 px and a mode other than 1, leftMargin = (int)(300 *
		// 0.4268) = 128.
		if(mode == 1)
			layoutParams.leftMargin =  0;
		else
			layoutParams.leftMargin = (int)( width*0.4268 );

		rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_controller_layout, null);
		initViews(rootView);
		addView(rootView, layoutParams);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final int keyCode = event.getKeyCode();
		LogUtil.info("MediaControll" + event.getAction());
		// Back, menu and left are consumed here and close the controller
		if ((KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_MENU == keyCode ||
				(KeyEvent.KEYCODE_DPAD_LEFT == keyCode))) {
			// Only the first down event of a press hides the controller, so a held key or its up
			// event does nothing more.
			final boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
			if (uniqueDown && hideable) {
				hide();
				LogUtil.info("MediaControll"+" hide");
			}
			// These keys are consumed even when hideable is false, so they never reach the wheel.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Up and down move the selection within 0..size-1 and return early at either end; any other
	 * key leaves the index as it is but still resyncs the wheel and adapter. Example: size 5 and
	 * index 4 with DOWN returns unchanged; UP moves to 3.
	 */
	public void setOnKeyDown(int keyCode, BaseAdapter baseAdapter, int size) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (selectedIndex > 0)
				selectedIndex--;
			else{
				return;
			}
			// false is used for upward movement and true for downward movement.
			wheelView.setScrollDirection(false);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (selectedIndex < size - 1)
				selectedIndex++;
			else{
				return ;
			}
			wheelView.setScrollDirection(true);
			break;
		default:
			break;
		}
		wheelView.setSelectionTo(selectedIndex);
		wheelView.refreshSelection();
		adapter.setSelectedIndex(selectedIndex);
	}

	private void initWindow() {
		windowManager = (android.view.WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Creates a standalone window through the hidden PolicyManager API
		try {
			Class<?> localClass = Class
					.forName("com.android.internal.policy.PolicyManager");
			Method[] arrayOfMethod = localClass.getMethods();
			Method localMethod = null;
			int i = 0;
			// Keeps the last public method whose name ends in makeNewWindow.
			for (i = 0; i < arrayOfMethod.length; i++) {
				String str = arrayOfMethod[i].getName();
				if (str.endsWith("makeNewWindow")) {
					localMethod = arrayOfMethod[i];
				}
			}
			// The two-parameter overload receives false as its second argument; any exception is
			// only printed.
			if (localMethod.getParameterTypes().length == 2) {
				window = (Window) localMethod.invoke(null, context, false);
			} else {
				window = (Window) localMethod.invoke(null, context);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		window.setWindowManager(windowManager, null, null);
		window.requestFeature(Window.FEATURE_NO_TITLE);
		decorView = window.getDecorView();
		decorView.setOnTouchListener(touchListener);
		// The controller becomes the window's content, so decorView wraps it, and show adds
		// decorView to the WindowManager.
		window.setContentView(this);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Focus is taken here so that dispatchKeyEvent receives key presses;
		// FOCUS_AFTER_DESCENDANTS lets a child that accepts focus take it first.
		setFocusable(true);
		setFocusableInTouchMode(true);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		requestFocus();
	}

	public void setWheelViewSelect(boolean isSelect) {
		wheelView.setSelected(isSelect);
	}

	public final void resetState() {
		ImageView arrow = leftArrow;
	}

	protected OnLayoutChangeListener anchorLayoutListener = new OnLayoutChangeListener() {

		@Override
		public void onLayoutChange(View paramView, int paramInt1, int paramInt2,
				int paramInt3, int paramInt4, int paramInt5, int paramInt6,
				int paramInt7, int paramInt8) {

		}
	};

	protected OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View paramView, MotionEvent event) {

			return false;
		}
	};

	/**
	 * Checked by dispatchKeyEvent before it hides; package-private and true by default.
	 */
	boolean hideable=true;


	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		// Consumes every touch that reaches the controller, so it does not fall through to its
		// parent.
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent paramMotionEvent) {
		return false;
	}


	/**
	 * paramInt is the delay in milliseconds before the left drawer opens. The decor view is
	 * measured to exactly the anchor's size, so y lands on the anchor's top. Example: an anchor at
	 * (10, 50) sized 1280x720 gives x = 10 + 0 = 10 and y = 50 + 720 - 720 = 50.
	 */
	public void show(final int paramInt) {

		try {
			if ((visible) || (anchorView == null))
				return;
			// Drawers start closed so that the delayed opens animate from the closed state.
			drawerLayout.closeDrawers();
			if (wheelView != null) {
				wheelView.requestFocus();
			}
			int[] arrayOfInt = new int[2];

			anchorView.getLocationOnScreen(arrayOfInt);
			decorView.measure(
					MeasureSpec.makeMeasureSpec(anchorView.getWidth(),
							MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(anchorView.getHeight(),
									MeasureSpec.EXACTLY));

			final WindowManager.LayoutParams params = layoutParams;
			params.width = anchorView.getWidth();
			params.x = (arrayOfInt[0] + (anchorView.getWidth() - params.width) / 2);
			params.y = (arrayOfInt[1] + anchorView.getHeight() - decorView
					.getMeasuredHeight());

			windowManager.addView(decorView, layoutParams);
			
			// In mode 2 the bottom drawer opens 100 ms after the window is added.
			if(mode == 2)
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					drawerLayout.openDrawer(Gravity.BOTTOM);
				}
			}, 100);
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					drawerLayout.openDrawer(Gravity.LEFT);
				}
			}, paramInt);
			// Any exception above this line is swallowed and leaves visible false, so a later show
			// starts over.
			visible = true;
			if (controllerListener != null)
				controllerListener.onStart();
			drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
				
				@Override
				public void onDrawerStateChanged(int state) {
				}
				
				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
					
				}
				
				@Override
				public void onDrawerOpened(View drawerView) {
					
				}
				
				@Override
				public void onDrawerClosed(View drawerView) {
					
				}
			});
		} catch (Exception ex) {
		}
	}

	/**
	 * The decor view is not removed here; a DrawerCloseListener bound to this controller is
	 * registered after the close starts.
	 */
	public void hide() {
		if (anchorView == null)
			return;
		if (visible) {
			
			// In mode 2 the bottom drawer closes 50 ms later, while the start drawer closes at
			// once.
			if(mode == 2)
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						drawerLayout.closeDrawer(Gravity.BOTTOM);
					}
				}, 50);
			drawerLayout.closeDrawer(Gravity.START);
			
			DrawerLayout.DrawerListener drawerListener = new DrawerCloseListener(this);
			drawerLayout.addDrawerListener(drawerListener);
			// visible is cleared immediately, before the drawers finish closing.
			visible = false;
			if (controllerListener != null)
				controllerListener.onStop();
		}
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		// Reports MediaSettingDetailController's class name for this controller and every
		// subclass.
		event.setClassName(MediaSettingDetailController.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(
			AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(MediaSettingDetailController.class.getName());
	}


	/**
	 * Relies on selectedIndex being within the adapter's item list.
	 */
	public String getCurrentItem() {
		return adapter.getItems().get(selectedIndex);
	}


	/**
	 * Only stored here and returned by getFunctionType; nothing in this class reads it otherwise.
	 */
	public void setFunctionType(int functionType) {
		this.functionType = functionType;
	}

	public final int getFunctionType() {
		return this.functionType;
	}

}
