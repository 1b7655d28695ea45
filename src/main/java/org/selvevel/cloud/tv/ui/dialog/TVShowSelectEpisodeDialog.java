/*
 * An activity that shows episodes in a grid, with EpisodeGridController doing the work. The
 * controller is created and initialized in onCreate, gets every key code before the default
 * handling, and its static hooks run on stop and destroy. A play-error receiver stays registered
 * from onCreate to onDestroy. A result code of 100 from a started activity is passed up before the
 * screen finishes.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.EpisodeGridController;

public class TVShowSelectEpisodeDialog extends LandscapeDialogBase {

  private SelectEpisodeErrorReceiver errorReceiver;
  private EpisodeGridController controller;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gridview);
    controller = new EpisodeGridController(this, new Handler());
    controller.init();
    errorReceiver = new SelectEpisodeErrorReceiver(this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("action.send.play.error");
    registerReceiver(errorReceiver, intentFilter);
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Every key code is reported to the controller first, whether or not the superclass then
    // consumes it.
    controller.onFocusDirection(keyCode);
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    EpisodeGridController.onHostStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(errorReceiver);
    EpisodeGridController.onHostDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == 100) {
      setResult(100);
      finish();
    }
  }
  
}
