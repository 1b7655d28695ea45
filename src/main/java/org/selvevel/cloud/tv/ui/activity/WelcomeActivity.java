/*
 * Shows the welcome screen built from a CloudModel$WelcomeUi parcel passed in under the data key.
 * The WelcomeController loads that UI and the local app info, and is paused, resumed and released
 * with the activity. The back key is swallowed while the app's homeLocked flag is set. Welcome
 * music stops while an ad picture is shown and restarts when the ad finishes.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;


import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.controller.WelcomeController;
import jsonrpc.api.call.cloud.transmission.model.CloudModel$WelcomeUi;

public class WelcomeActivity extends BaseActivity {
    /**
     * Extra key under which callers pass the welcome UI parcel.
     */
    public static String dataKey = "data";
    private WelcomeController welcomeController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomelayout);
        welcomeController = new WelcomeController(this, new Handler());
        welcomeController.init();
        // The parcel is handed on as is, even when the extra is missing and the value is null.
        CloudModel$WelcomeUi data = (CloudModel$WelcomeUi)getIntent().getParcelableExtra(dataKey);
        welcomeController.loadWelcomeUi(data);
        welcomeController.loadLocalAppInfo();
    }

    @Override
    protected void onDestroy() {
        // Clears the image memory cache before super.onDestroy and before the controller is
        // released.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        super.onDestroy();
        if (welcomeController != null){
            welcomeController.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (welcomeController != null){
            welcomeController.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (welcomeController != null){
            welcomeController.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (welcomeController != null){
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // The back key is consumed only when a controller exists and the event is ACTION_DOWN; all
        // other keys fall through to super.
        if (welcomeController != null) {
            // swallow the back key while the app blocks it
            consumed = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                    && VMTVApp.getInstance().homeLocked;
        }
        return consumed ? consumed : super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void onAdPictureShow() {
        if (welcomeController != null) {
            welcomeController.stopWelcomeMusic();
        }
    }

    @Override
    protected final void onAdPictureFinished() {
        if (welcomeController != null) {
            welcomeController.playWelcomeMusic();
        }
    }
}
