/*
 * Base class for a horizontally scrolling row of tabs. The constructor builds one horizontal,
 * centred LinearLayout, tabContainer, and adds it as the only child, so subclasses have a row to
 * fill with tabs. When a tab's focus changes, onFocusChange compares the tab's screen position
 * with this view's width and stores the pixel shift it needs in scrollOffset. It then posts one of
 * two runnables, each built around this view, on the handler and records the tab's id in
 * focusedViewId.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.selvevel.cloud.tv.R;

public abstract class HorizontalScrollTabSelectViewBase extends HorizontalScrollView
  implements View.OnFocusChangeListener
{
  int scrollOffset = 0;
  public int focusedViewId = -1;
  /**
   * Both runnables are created once, each holding this view, and are reused on every post.
   */
  private Runnable scrollRightRunnable = new SelectScrollToOffsetRunnable(this);
  private Runnable scrollLeftRunnable = new SelectScrollByOffsetRunnable(this);
  protected Handler handler;
  private Marker tabChangedListener;
  protected LinearLayout tabContainer;

  public HorizontalScrollTabSelectViewBase(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, 0);
    this.handler = new Handler();

    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, and only the height of the
    // content.
    setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

    this.tabContainer = new LinearLayout(getContext());
    // 0 is HORIZONTAL and gravity 17 is CENTER, so the tabs form one centred row.
    this.tabContainer.setOrientation(0);
    this.tabContainer.setGravity(17);

    // Lets tab children draw across the container's padding instead of being clipped at it.
    this.tabContainer.setClipToPadding(false);

    LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(-1, -1);
    this.tabContainer.setLayoutParams(tabLayoutParams);

    addView(this.tabContainer);
  }

  public HorizontalScrollTabSelectViewBase(Context paramContext)
  {
    this(paramContext, null);
  }

  public HorizontalScrollTabSelectViewBase(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public void setOnTabChangedListener(Marker paramMarker)
  {
    this.tabChangedListener = paramMarker;
  }

  protected final void dispatchTabClick(View paramView)
  {
    if (this.tabChangedListener != null)
    {
      Integer.valueOf(paramView.getId()).intValue();
      Marker localMarker = this.tabChangedListener;
    }
  }

  // Scrolls so that the focused tab stays fully visible
  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramView != null)
    {
      int i = paramView.getWidth();
      int j = getWidth();
      int[] arrayOfInt = new int[2];
      paramView.getLocationOnScreen(arrayOfInt);
      int k = arrayOfInt[0];
      // The tab's right side is past this view's width, less the edge margin. With width 1000, a
      // margin of 0 and a 200 px tab at screen x 900, 1000 - 900 = 100 < 200, so scrollOffset
      // becomes the tab's right edge in the container minus 1000.
      if (j - k + getContext().getResources().getDimensionPixelSize(R.dimen.scroll_tab_edge_margin) < i)
      {
        this.scrollOffset = (-j + (paramView.getLeft() + paramView.getWidth()));
        this.handler.post(this.scrollRightRunnable);
      }
      else if (k < 0)
      {
        // The tab starts left of the screen, and its negative x is kept as the offset.
        this.scrollOffset = k;
        this.handler.post(this.scrollLeftRunnable);
      }
      // This is stored on focus gain and focus loss alike, since the focus flag is not checked.
      this.focusedViewId = paramView.getId();
    }
  }
}
