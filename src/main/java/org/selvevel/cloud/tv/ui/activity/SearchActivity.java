/*
 * Hosts the search screen: its layout is built in code and a SearchController does the work. The
 * controller is created in onCreate and told about each later stage: it is reset on stop, released
 * on destroy, and paused or resumed with the activity. Every key except back goes to the
 * controller. Back hides the keyboard, cancels any running search and finishes the activity.
 */
package org.selvevel.cloud.tv.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.SearchController;
import org.selvevel.cloud.tv.ui.view.SearchLayoutView;

public class SearchActivity extends BaseActivity{
	public static final String TAG = SearchActivity.class.getSimpleName();
    public SearchController searchController;
    protected Button searchButton;
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new SearchLayoutView(this));
        // The controller has to be initialised and bound to the views before the back button below
        // is looked up in the same layout.
        searchController = new SearchController(this, handler);
        searchController.init();
        searchController.bindViews(this);

        searchButton = (Button) findViewById(R.id.search_back);
        searchButton.setOnClickListener(new SearchBackClickListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (searchController != null) {
            searchController.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchController != null) {
            searchController.release();
        }

    }

    /**
     * Hides the keyboard and cancels the search before finishing, so no search outlives the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (searchController != null) {
            searchController.hideKeyboard();
        }
        if (searchController != null) {
            searchController.cancelSearch();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        if (searchController != null) {
            searchController.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (searchController != null) {
            searchController.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller's return value decides whether a key is consumed. Back alone takes the
        // default path, which ends in onBackPressed.
        if (searchController != null && keyCode != KeyEvent.KEYCODE_BACK) {
            return searchController.handleKeyEvent(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
