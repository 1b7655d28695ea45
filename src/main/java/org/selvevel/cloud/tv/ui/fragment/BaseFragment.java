/*
 * Base for screens driven by a BaseMovieBarController. Each subclass assigns controller before
 * calling onCreate; this class then reads the "ext.bundle" and "libraryId" arguments, initialises
 * the controller and gives it the activity as a PlaybackController listener. Lifecycle callbacks
 * are forwarded to the controller. onIndex toggles whether the movie bar container lets its
 * children take focus.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.BaseMovieBarController;
import org.selvevel.cloud.tv.event.IndexListener;
import org.selvevel.cloud.tv.event.PlaybackController;

public abstract class BaseFragment extends Fragment implements
        IndexListener {
    /**
     * Stays 1 when there are no arguments; with arguments but no libraryId key, getInt returns 0.
     */
    protected int         libraryId       = 1;
    protected Bundle               extBundle       = null;
    protected FrameLayout          contentLayout;
    protected PlaybackController activityCallback;
    protected View         rootView;
    protected BaseMovieBarController controller;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PlaybackController or this cast throws. onAttach runs
        // before onCreate, so the listener is set before it is handed to the controller.
        activityCallback = (PlaybackController) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            extBundle = bundle.getBundle("ext.bundle");
            libraryId = bundle.getInt("libraryId");
        }

        // A subclass that calls super.onCreate without first assigning controller gets a
        // NullPointerException here.
        controller.init();
        controller.setListener(activityCallback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // contentLayout stays null if the layout has no home_moviebar_container, and onIndex then ignores
        // every call.
        contentLayout = (FrameLayout) rootView.findViewById(R.id.home_moviebar_container);
        // Uses the rootView set by onCreateView, in this class or an override.
        controller.bindViews(rootView);
    }

    /**
     * Returns 0 while there is no controller.
     */
    public final int getCount() {
        return controller != null ? controller.getDatasSize() : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.id_moviebar_layout, container, false);
        return rootView;
    }

    @Override
    public final void onIndex(int direction) {
        if (contentLayout != null) {
            contentLayout.setDescendantFocusability(direction);
            if (ViewGroup.FOCUS_AFTER_DESCENDANTS == direction) {
                if (controller != null) {
                    if (this instanceof PopularStarFragment) {
                        ((PopularStarFragment) this).refreshStars();
                    }
                    if (controller != null) {
                        controller.requestGridFocus();
                    }
                }
            }
        }
    }

    public abstract void handleResult(Bundle extBundle, int keyId);

    public final void refresh() {
        if (controller != null) {
            controller.hideAnimatedView();
        }
    }

    public final void setTitle(String title) {
        if (controller != null) {
            controller.setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the image loader's memory cache on every resume, before the controller resumes.
        ImageLoader.getInstance().clearMemoryCache();
        if (controller != null) {
            controller.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) {
            controller.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.destroy();
        }
    }

    public abstract void performAction();
}
