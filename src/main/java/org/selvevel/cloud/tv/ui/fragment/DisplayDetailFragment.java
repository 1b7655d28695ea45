/*
 * Lets the D-pad resize or shift the picture area through DisplayManagerClient. onCreate reads the
 * display rect as four margins and derives a progress value from 66 to 100. handleKeyEvent changes
 * those fields on each key-down and sends message 1 to UpdateHandler. UpdateHandler reads the
 * package-visible fields directly, clamps them, writes them to the display and redraws the arc.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melrovo.binder.DisplayManagerClient;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.view.ArcProgress;
import renterix.me.vms.lib.util.LogUtil;

public class DisplayDetailFragment extends Fragment {
    RelativeLayout container;
    ArcProgress arcProgress;
    private int maxHorizontalMargin = 200;
    private int maxVerticalMargin = 180;
    private int moveStep = 4;
    private int scaleVerticalStep = 4;
    private int scaleHorizontalStep = 6;

    private final int stateIdle = 0;
    private final int stateScale = 1;
    private final int stateMove = 2;
    int topMargin = 0;
    int leftMargin = 0;
    int rightMargin = 0;
    int bottomMargin = 0;

    /**
     * In SCALE, right and left shrink or grow all margins; in MOVE they shift the picture
     * vertically.
     */
    DisplayMode mode = DisplayMode.SCALE;

    int progress;
	DisplayManagerClient displayManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);

        displayManager = new DisplayManagerClient();
    	Rect rect = new Rect();
    	rect = displayManager.getDisplayRect();
    	leftMargin = rect.left;
    	topMargin = rect.top;
    	rightMargin = rect.right;
    	bottomMargin = rect.bottom;
    	// Maps the left margin to progress: 0 gives 100, 60 gives 100 - 10 = 90, and 200 is set to
    	// 66 explicitly where 100 - 200/6 would give 67.
    	if(leftMargin==0){
    		progress = 100;
    	}else if(leftMargin==200){
    		progress = 66;
    	}else {
    		progress = 100-(leftMargin/6);
    	}
    	
    	LogUtil.info("HiGeneralDisplayDetailFragment" + "rect=" + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom
    			+ " " + rect.height() + " " + rect.width() + "mLastProgress" +progress); 
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.arc_progressbar_layout, container, false);
        arcProgress = (ArcProgress) view.findViewById(R.id.arc_progress);
        this.container = (RelativeLayout)view.findViewById(R.id.arcbar_container);
        // The plain background is used only at progress 100, the scaled one otherwise;
        // UpdateHandler repeats this choice.
        this.container.setBackgroundResource(progress==100?R.drawable.displayer_detail_bottom:R.drawable.displayer_detail_bottom_scale);
        arcProgress.setMax(100);
        arcProgress.setProgress(progress);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
  public final boolean handleKeyEvent(int i, KeyEvent event) {
  	boolean flag = true;
       // Action 0 is ACTION_DOWN, so only presses change anything.
       if (event.getAction() == 0) {
			flag = true;
		} else {
			flag = false;
		}
		if (i == KeyEvent.KEYCODE_DPAD_RIGHT && flag) {
			if(mode==DisplayMode.SCALE){
				// Enlarges while any margin is positive: each press takes 4 from top and bottom
				// and 6 from left and right, clamped at 0, and raises progress to at most 100.
				if(topMargin>0||bottomMargin>0||leftMargin>0||rightMargin>0){
					progress++;
					topMargin-=scaleVerticalStep;
					bottomMargin-=scaleVerticalStep;
					leftMargin-=scaleHorizontalStep;
					rightMargin-=scaleHorizontalStep;
					if(topMargin<0){
						topMargin = 0;
					}
					if(bottomMargin<0){
						bottomMargin = 0;
					}
					if(rightMargin<0){
						rightMargin=0;
					}
					if(leftMargin<0){
						leftMargin=0;
					}
					if(progress>100){
						progress = 100;
					}
				}
			}else if(bottomMargin < maxVerticalMargin){
				// In MOVE mode right moves 4 from the top margin to the bottom until the bottom
				// reaches 180; left does the reverse, limited by the top.
				topMargin -= moveStep;
				bottomMargin += moveStep;
			}
			
			// Sent even when nothing changed, so the handler reapplies the current margins.
			updateHandler.sendEmptyMessage(1);
		} else if (i == KeyEvent.KEYCODE_DPAD_LEFT && flag) {
			if(mode==DisplayMode.SCALE){
				// Shrinks while the left margin is under 200: from 0, the 34th press reaches 204,
				// which is clamped to 200, and brings progress from 100 to 66. The vertical
				// margins have no cap here.
				if(leftMargin < maxHorizontalMargin){
					progress--;
					topMargin+=scaleVerticalStep;
					bottomMargin+=scaleVerticalStep;
					leftMargin+=scaleHorizontalStep;
					rightMargin+=scaleHorizontalStep;
					if(leftMargin>maxHorizontalMargin){
						leftMargin=maxHorizontalMargin;
					}
					if(rightMargin>maxHorizontalMargin){
						rightMargin=maxHorizontalMargin;
					}
					if(progress<66){
						progress = 66;
					}	
				}

			}else if(topMargin<maxVerticalMargin){
				topMargin += moveStep;
				bottomMargin -= moveStep;
			}
			updateHandler.sendEmptyMessage(1);
		}
      // Always false, so the caller never treats the key as consumed.
      return false;
  }
  
  private Handler updateHandler = new UpdateHandler(this);
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
	  
	super.onActivityCreated(savedInstanceState);
  }
}
