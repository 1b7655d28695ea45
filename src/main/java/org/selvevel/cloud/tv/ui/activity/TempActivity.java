/*
 * Forwards the intent it was started with, with its extras and data, to VideoPlayerActivity and
 * then finishes.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TempActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.setClass(this , VideoPlayerActivity.class);
        startActivity(intent);
        finish();
    }
}
