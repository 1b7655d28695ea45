/*
 * Handles focus changes and clicks on the welcome-screen buttons of a WelcomeController. A focus
 * change animates the item's arrows and thumbnail and records the focused index. setIndex runs the
 * action of the button at an index according to its type: it requests a movie token, launches a
 * remembered app or opens the chooser, or shows a picture slideshow.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;
import java.util.List;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.AppHelper;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.adapter.ItemViewHolder;
import org.selvevel.cloud.tv.ui.adapter.SettingListener;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeButtons;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomePictures;

final class WelcomeButtonListener implements SettingListener {
	final WelcomeController controller;

	WelcomeButtonListener(WelcomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemStateChanged(ItemViewHolder holder,
										 Boolean checked, Integer tag) {
		// Running animations are cleared first so that a quick focus change does not mix the old
		// and new transitions.
		holder.arrowLeft.clearAnimation();
		holder.arrowRight.clearAnimation();
		holder.thumb.clearAnimation();
		if (checked) {
			holder.arrowRight.setVisibility(View.VISIBLE);
			// onAppSelected later reads selectedIndex to build the preference key for the chosen
			// app.
			controller.selectedIndex = tag;
			holder.arrowLeft.setVisibility(View.INVISIBLE);
			// 执行动画
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setInterpolator(new LinearInterpolator());
			alphaAnimation.setDuration(300);
			alphaAnimation.setFillAfter(true);
			holder.arrowLeft.startAnimation(alphaAnimation);
			// Shrinks the thumbnail to 90% around its centre over 300 ms, and fillAfter keeps it
			// at that size. The unfocused branch scales it back from 90% to 100%.
			ScaleAnimation scale = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(300);
			scale.setFillAfter(true);
			holder.thumb.setAnimation(scale);
			scale.start();

			// Removing before posting leaves at most one pending focusTask when focus moves
			// quickly.
			controller.handler.removeCallbacks(controller.focusTask);
			controller.handler.post(controller.focusTask.setView(holder.arrowRight));
		} else {
			holder.arrowRight.setVisibility(View.INVISIBLE);
			holder.arrowLeft.setVisibility(View.VISIBLE);
			holder.arrowRight.setVisibility(View.INVISIBLE);
			// 执行动画
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setInterpolator(new LinearInterpolator());
			alphaAnimation.setDuration(300);
			alphaAnimation.setFillAfter(true);
			holder.arrowLeft.startAnimation(alphaAnimation);
			ScaleAnimation scale = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(300);
			scale.setFillAfter(true);
			holder.thumb.setAnimation(scale);
			scale.start();
		}
	}

	@Override
	public final void setIndex(int index) {
		CloudModel$WelcomeButtons button = controller.welcomeUi.buttons.get(index);
		if (button != null) {
			if ("movie".equals(button.type)) {
				WelcomeController.requestMovieToken(controller);
			} else if ("app".equals(button.type)) {
				// The saved package is keyed per button order, for example welcome_app_choose2 for
				// order 2, so each app button remembers its own app.
				String otherPkgName = PreferenceStore.getString("welcome_app_choose" + button.order, null);
				if (!TextUtils.isEmpty(otherPkgName)) {
					try {
						// A successful launch returns at once. If launching throws, a toast is
						// shown and the chooser opens below. An empty preference goes straight to
						// the chooser.
						Intent i = controller.activity.getPackageManager().getLaunchIntentForPackage(otherPkgName);
						controller.activity.startActivity(i);
						return;
					} catch (Exception e) {
						e.printStackTrace();
						AppHelper.showToast(controller.activity, R.string.welcome_app_not_exist);
					}
				}
				controller.showAppChooser();
			} else if ("picture".equals(button.type)) {
				List<CloudModel$WelcomePictures> picturesList = button.pictures;
				// Picture URLs are collected in list order. A null or empty list shows a toast
				// instead.
				if (picturesList != null && picturesList.size() > 0) {
					List<String> adsUrl = new ArrayList<String>();
					for (int i = 0; i < picturesList.size(); i++) {
						adsUrl.add(picturesList.get(i).url);
					}
					WelcomeController.showAdPicture(controller, adsUrl);
				} else {
					AppHelper.showToast(controller.activity, R.string.not_image);
				}
			}
		}
	}
}
