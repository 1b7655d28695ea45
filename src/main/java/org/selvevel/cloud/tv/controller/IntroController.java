/*
 * Runs the intro screen, whose button either opens system settings when there is no network or
 * moves on to the server guide screen. A ConnectivityReceiver, registered in init and removed in
 * release, keeps networkUnavailable and the button label current. After the user leaves for
 * settings, pause shows a cancelable wait dialog and posts a ConnectTimeoutRunnable. Whichever
 * comes first, a network broadcast or that timeout, ends the wait, and the main screen opens if a
 * network is available.
 */
package org.selvevel.cloud.tv.controller;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.ServerGuideFragment;

public final class IntroController extends AbstractController implements View.OnClickListener  {
	Button settingsButton;
	/**
	 * Written by ConnectivityReceiver; false until a broadcast reports no network, so a click
	 * before that moves straight on.
	 */
	boolean networkUnavailable;
	/**
	 * true from the launch of system settings until the wait ends by timeout or by a network
	 * arriving, or the launch fails.
	 */
	boolean waitingForSettings;
	private TextView introTitle;
	private TextView howToUseText;
	private TextView stepOneText;
	private TextView stepTwoText;
	private ImageView welcomeImage;
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	
	public IntroController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
	}

	@Override
	public final void init() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		activity.registerReceiver(connectivityReceiver, intentFilter);
	}
	
	@Override
	public final void pause() {
		super.pause();
		if (waitingForSettings) {
			showCancelableWaitDialog();
			// Gives up waiting after 6000 ms; ConnectivityReceiver removes this callback if a
			// network arrives first.
			handler.postDelayed(new ConnectTimeoutRunnable(this), 6000);
		}
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		int id = v.getId();
		if (id == R.id.button_intro_settings) {
			if (networkUnavailable) {
			    try {
			    	intent.setAction(android.provider.Settings.ACTION_SETTINGS);  
			    	// Set as settings is launched so the following pause starts the wait; if the
			    	// launch throws, the flag is cleared and no wait starts.
			    	waitingForSettings = true;
				    activity.startActivity(intent);
			    } catch (Exception e) {
			    	waitingForSettings = false;
			    	e.printStackTrace();
			    }
			} else {
				openMainFragment();
			}
		}
	}
	
	final void openMainFragment() {
		Intent activityIntent = new Intent(activity, FragmentManagerActivity.class);
		activityIntent.putExtra("fragment_name", ServerGuideFragment.class.getName());
		activityIntent.putExtra("type.extra", 0);
		activity.startActivity(activityIntent);
		// Finishing here keeps the intro screen off the back stack.
		activity.finish();
	}
	
	public final void bindView(View root) {
		settingsButton = (Button) root.findViewById(R.id.button_intro_settings);
		// The settings button takes initial focus, which its focus listener shows by scaling it
		// up.
		settingsButton.requestFocus();
		settingsButton.setOnClickListener(this);
		settingsButton.setOnFocusChangeListener(new SettingsButtonFocusListener(this));
		introTitle = (TextView) root.findViewById(R.id.textview_intro);
		howToUseText = (TextView) root.findViewById(R.id.textview_how_to_user);
		stepOneText = (TextView) root.findViewById(R.id.textview_step_one);
		stepTwoText = (TextView) root.findViewById(R.id.textview_step_two);
		welcomeImage = (ImageView) root.findViewById(R.id.iamge_welcome);
		// Each text and the welcome image are looked up by name in the skin package through
		// SkinResources, with the app's own resource id passed alongside.
		introTitle.setText(SkinResources.getString2(activity, "org.renterix.resource.cloudtvreplaceicon", "Renterix_introduce", R.string.Renterix_introduce));
		howToUseText.setText(SkinResources.getString2(activity, "org.renterix.resource.cloudtvreplaceicon", "how_to_use", R.string.how_to_use));
		stepOneText.setText(SkinResources.getString2(activity, "org.renterix.resource.cloudtvreplaceicon", "step_one", R.string.step_one));
		stepTwoText.setText(SkinResources.getString2(activity, "org.renterix.resource.cloudtvreplaceicon", "step_two", R.string.step_two));
		welcomeImage.setImageDrawable(SkinResources.getDrawable2(activity, "org.renterix.resource.cloudtvreplaceicon","pic_welcome", R.drawable.pic_welcome));
	}
	
	@Override
	public final void onError2(Exception e, String text) {
		
	}

	/**
	 * Must follow init: it cancels all pending handler work, including a waiting
	 * ConnectTimeoutRunnable, and unregisters the receiver registered there, which
	 * unregisterReceiver rejects if it was never registered.
	 */
	public final void release() {
		handler.removeCallbacksAndMessages(null);
		if (connectivityReceiver != null) {
			activity.unregisterReceiver(connectivityReceiver);
		}
	}
}
