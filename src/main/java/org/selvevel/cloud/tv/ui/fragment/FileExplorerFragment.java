/*
 * Hosts a file browser whose work is done by FileExplorerController. onCreate builds the
 * controller and reads "local_path" and "local_name" from the host activity's intent.
 * onActivityCreated binds the controller to the inflated layout and starts browsing at that
 * location, and the later lifecycle callbacks are forwarded to it. The back action asks the
 * controller to step back and finishes the activity when it reports false. Page keys are consumed,
 * while D-pad up and down scroll the list and are still passed on.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.controller.FileExplorerController;
import renterix.me.vms.lib.util.LogUtil;

/**
 * 文件浏览
 */
public class FileExplorerFragment extends TitleBarFragment {

    /**
     * Created in onCreate, before any view exists, so it cannot touch views until bindViews runs
     * in onActivityCreated.
     */
    private FileExplorerController controller;

    private View rootView;

    /**
     * Both values stay null when the activity has no intent or the extra is absent, and they are
     * passed to browse unchanged.
     */
    private String localPath = null;
    private String localName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // new Handler() binds to the Looper of the thread running onCreate, which is the main
        // thread for fragment callbacks.
        controller = new FileExplorerController(getActivity(), new Handler());
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            localPath = intent.getStringExtra("local_path");
            localName = intent.getStringExtra("local_name");
            LogUtil.info("FileExplorerFragment onCreate  localPath "+localPath+" \uff0cname "+localName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_file_explorer, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound before browse is called, because the controller gets the root view only
        // here.
        controller.bindViews(rootView);
        controller.browse(localPath,localName);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != controller) {

            controller.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != controller) {

            controller.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != controller) {

            controller.noOpFirst();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != controller) {

            controller.noOpSecond();
        }
    }

    @Override
    public final void performAction() {
        // When goBack returns false the host activity is finished; when it returns true the
        // controller has handled the back step.
        if (!controller.goBack()) {
            getActivity().finish();
        }
    }

    @Override
    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        boolean isKeyPressed = event.getAction() == KeyEvent.ACTION_DOWN;
        // The repeat count of a held key is forwarded to each scroll call.
        int repeatCount = event.getRepeatCount();

        // Stays true only for ACTION_DOWN of page up or page down. Every other event returns
        // false, including the release of a page key.
        boolean handled = true;
        if (isKeyPressed && keyCode == KeyEvent.KEYCODE_PAGE_UP) {
            LogUtil.info("FileExplorerFragment KEYCODE_PAGE_UP");
            controller.scrollLast(repeatCount);
        } else if (isKeyPressed && keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
            LogUtil.info("FileExplorerFragment next KEYCODE_PAGE_DOWN");
            controller.scrollNext(repeatCount);
        } else {
            // D-pad scrolling is done here but the event is still passed on
            if (isKeyPressed && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                controller.dpadScrollLast(repeatCount);
            } else if (isKeyPressed && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                controller.dpadScrollNext(repeatCount);
            }
            handled = false;
        }
        return handled;
    }
}
