/*
 * Shows a screen scale percentage on an arc gauge and lets D-pad right and left step it by one
 * between 80 and 100. onCreate reads the value from PreferenceStore under "system_screen_size" and
 * prepares a DisplayScaleManager, and onCreateView draws the value, so onCreate has to run first.
 * Each change is pushed to the manager with setScale followed by apply and then saved back under
 * the same key. onKeyDown is not a Fragment override, so it acts only when the host forwards key
 * events to it.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.DisplayScaleManager;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.view.ArcProgress;
import renterix.me.vms.lib.util.LogUtil;

public class DisplayScaleFragment extends Fragment{
    /**
     * Built and initialised in onCreate; every applied change goes through setScale and then apply
     * on it.
     */
    private DisplayScaleManager scaleManager;

    /**
     * The key handler keeps this within 80 to 100, but the stored value read in onCreate is used
     * as it is, without clamping.
     */
    private int progress;
    private ArcProgress progressArc;
    private RelativeLayout layout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 100 when nothing has been stored yet.
        progress = PreferenceStore.getInt("system_screen_size", 100);
        scaleManager = new DisplayScaleManager(getActivity());
        scaleManager.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.detail_scale, container, false);
        progressArc = (ArcProgress) rootView.findViewById(R.id.progress_bar1);
        layout=(RelativeLayout)rootView.findViewById(R.id.salelayout);
        // The plain background is used only at exactly 100; any other value gets the bordered one,
        // for example 95.
        layout.setBackgroundResource(progress==100?R.drawable.scale_bg:R.drawable.scale_border_bg);
        // The maximum of 100 matches the upper bound that the right key enforces.
        progressArc.setMax(100);
        progressArc.setProgress(progress);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Acts only on ACTION_DOWN events and returns false in every branch, so the caller still goes
     * on to handle the key.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyPressed = event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isKeyPressed) {

            // At or above 100 the value is pinned to 100 instead of being raised; for example 99
            // becomes 100, and a further press leaves it at 100.
            if (progress >= 100) {
                progress=100;
                progressArc.setProgress(progress);
            } else {
                progress+=1;
                progressArc.setProgress(progress);
            }
            // Comparing with the stored value means repeated right presses at 100 apply and save
            // nothing: stored 100 and progress 100 skip the block.
            int savedOption= PreferenceStore.getInt("system_screen_size", 100);
            if (progress!=savedOption){
                layout.setBackgroundResource(progress==100?R.drawable.scale_bg:R.drawable.scale_border_bg);
                LogUtil.info("GeneralDisplayDetailFragments mLastProgress right"+progress);
                scaleManager.setScale(progress);
                scaleManager.apply();
                DisplayScaleManager.scaleChanging = false;
                PreferenceStore.putInt("system_screen_size", progress);

            }
        }else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isKeyPressed){

            // Pinned at 80 from below; for example 81 becomes 80, and a further press leaves it at
            // 80.
            if (progress <= 80) {
                progress=80;
                progressArc.setProgress(progress);
            } else {
                progress-=1;
                progressArc.setProgress(progress);
            }
            // Unlike the right branch, there is no comparison with the stored value, so every left
            // press, even at 80, applies the scale and saves it again.
            layout.setBackgroundResource(progress==100?R.drawable.scale_bg:R.drawable.scale_border_bg);
            LogUtil.info("GeneralDisplayDetailFragments mmLastProgress left"+progress);
            scaleManager.setScale(progress);
            scaleManager.apply();
            DisplayScaleManager.scaleChanging = false;
            PreferenceStore.putInt("system_screen_size", progress);
        }
        return false;
    }
}
