/*
 * Drives the home row of storage roots: a horizontal RecyclerView of ServerFile entries for
 * internal flash, SD card, USB and SATA volumes. loadData asks the DomainSyncApi for the roots,
 * and LocalRootLoadTask names, sorts and installs them, then posts FocusFirstItemTask.
 * MediaStateReceiver, registered in init, later calls addItem or removeItem as volumes mount and
 * unmount. Focus changes record the focused position and scale the item, clicks open
 * FileExplorerFragment on the entry's path, and confirmUnmount reads the recorded position to
 * offer an unmount through UnmountDialogListener. setupRecyclerView must run before loadData or
 * any broadcast, since all of them use the adapter.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.storage.IMountService;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SysUtils;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.FileBrowserAdapter;
import org.selvevel.cloud.tv.ui.adapter.FileBrowserViewHolder;
import org.selvevel.cloud.tv.ui.adapter.OnItemActionListener;
import org.selvevel.cloud.tv.ui.fragment.FileExplorerFragment;
import renterix.me.vms.lib.domain.ServerFile;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.DomainSyncApi;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;

public final class FileBrowserController extends AbstractController implements OnItemActionListener {

	private LinearLayoutManager		layoutManager;
	public FileBrowserAdapter		adapter;
	public RecyclerView				recyclerView;

	/**
	 * Index of the item in the last focus change; confirmUnmount acts on it.
	 */
	private int						position			= 0;
	/**
	 * Stays true until FocusFirstItemTask has focused the first item, which makes focus animations
	 * run 600 ms instead of 300 ms.
	 */
	boolean							firstFocus			= true;
	/**
	 * LocalRootLoadTask posts this after it sets the items, and release removes it again.
	 */
	Runnable						focusRunnable		= new FocusFirstItemTask(this);
	private long					animDuration		= 300;

	private MediaStateReceiver		mediaReceiver;

	//Data
	private DomainSyncApi			dataLoader;

	/**
	 * Registers this controller as the listener of the player service's sync API; loadData fetches
	 * the API again before each sync.
	 */
	public FileBrowserController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		dataLoader = ServiceHolder.getPlayerService(activity.getApplicationContext(), this);
	}

	// Initial RecyclerView
	public final void setupRecyclerView(View rootView){
		recyclerView = (RecyclerView) rootView.findViewById(R.id.file_browser_content);
		// Clipping is off so that items scaled up by animateItem can draw past their own bounds
		// and the list's bounds.
		recyclerView.setClipChildren(false);
		recyclerView.setClipToPadding(false);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(activity);
		// horizontal orientation
		layoutManager.setOrientation(0);
		recyclerView.setLayoutManager(layoutManager);
		int spaceDecoration = activity.getResources().getDimensionPixelSize(R.dimen.item_spacing_margin);
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration(this, spaceDecoration);
		recyclerView.addItemDecoration(itemDecoration);
		adapter = new FileBrowserAdapter(activity);
		recyclerView.setAdapter(adapter);
		adapter.setListener(this);
	}

	// Data
	public final void loadData() {
		LogUtil.info(FileBrowserController.class.getSimpleName() + " Box " + "getData() ");
		showWaitDialog(R.string.progress);
		// Handed to syncItems; the roots come back through LocalRootLoadTask, which also dismisses
		// the wait dialog shown above.
		List<ServerFile> dataList = new ArrayList<>();
		dataLoader = ServiceHolder.getPlayerService(activity.getApplicationContext(), this);
		if (dataLoader != null) {
			dataLoader.bindListener(this);
		}
		dataLoader.syncItems(new LocalRootLoadTask(this), dataList);
	}

	@Override
	public final void onItemClicked(int position) {
		// position is the adapter index; the entry's name and path travel as extras to
		// FragmentManagerActivity, which is told by class name to host FileExplorerFragment.
		ServerFile file = adapter.getItems().get(position);
		String name = file.getName();
		String path = file.getPath();
		Intent intent = new Intent(activity,
				FragmentManagerActivity.class);
		intent.putExtra("fragment_name",
				FileExplorerFragment.class.getName());
		intent.putExtra("local_name", name);
		intent.putExtra("local_path", path);
		activity.startActivity(intent);
	}

	@Override
	public final void onItemFocusChanged(FileBrowserViewHolder holder, Boolean hasFocus, Integer position) {
		// Recorded on both focus gain and loss, so it holds the last item involved in any focus
		// change.
		this.position = position;
		if (holder != null) {
			if (hasFocus) {
				// The first focus, before FocusFirstItemTask has run, animates over 600 ms; later
				// ones take 300 ms.
				animDuration = firstFocus ? 600L : 300L;
				animateItem(holder, 1.0f, 1.14f, 1.0f, 1.14f, animDuration, true);
			} else {
				animDuration = firstFocus ? 600L : 300L;
				animateItem(holder, 1.14f, 1.0f, 1.14f, 1.0f, animDuration, false);
			}
		}
	}

	/**
	 * Gaining focus sets the selector background and a white title and grows the title to 1.125.
	 * Losing focus reverses each step with grey text. In both cases the container scales from the
	 * given start values to the given end values.
	 */
	private static void animateItem(FileBrowserViewHolder holder, float startScaleX,
			float endScaleX, float startScaleY, float endScaleY, long animDuration, boolean forward) {
		if (forward) {
			holder.container.setBackgroundResource(R.drawable.settings_menu_selector);
			holder.title.setTextColor(Color.parseColor("#ffffff"));
			AnimationUtil.scaleView(holder.title, 1.0f, 1.125f, 1.0f,
					1.125f,
					animDuration);
		} else {
			holder.container.setBackgroundResource(R.drawable.menu_background);
			holder.title.setTextColor(Color.parseColor("#999999"));
			AnimationUtil.scaleView(holder.title, 1.125f, 1.0f, 1.125f,
					1.0f, animDuration);
		}
		AnimationUtil.scaleView(holder.container, startScaleX, endScaleX, startScaleY, endScaleY, animDuration);
	}

	@Override
	public final void init() {
		// Listens only for file-scheme media broadcasts, which carry the mount path as the URI
		// path; release must unregister it.
		mediaReceiver = new MediaStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addDataScheme("file");
		activity.registerReceiver(mediaReceiver, filter);
	}

	@Override
	public final void pause() {
		super.pause();
		if (dataLoader != null) {
			dataLoader.bindListener(this);
		}
	}

	public final void release() {
		// Drops a pending first-focus task so it cannot run after the screen is released.
		handler.removeCallbacks(focusRunnable);
		if (mediaReceiver != null) {
			activity.unregisterReceiver(mediaReceiver);
		}
	}

	@Override
	public final void onError2(Exception ex, String apitag) {
		LogUtil.info(FileBrowserController.class.getSimpleName() + " Box " + "onException ");
	}

	/**
	 * Removes the first entry whose path equals the given one, ignoring case, and plays the
	 * removal animation. Does nothing for an empty path or when no entry matches. Synchronized
	 * with addItem on this controller.
	 */
	final synchronized void removeItem(String path) {
		if (!TextUtils.isEmpty(path)) {
			LogUtil.info(FileBrowserController.class.getSimpleName() + " removeItem " + "path " + path);
			int position = -1;
			List<ServerFile> list = adapter.getItems();
			for (int i = 0; i < list.size(); i++) {
				ServerFile file = list.get(i);
				if (file != null) {
					String localRootPath = file.getPath();
					if (!TextUtils.isEmpty(localRootPath) && localRootPath.equalsIgnoreCase(path)) {
						position = i;
						break;
					}
				}
			}
			if (position != -1) {
				list.remove(position);
				adapter.notifyItemRemoved(position);
			}
		}
	}

	/**
	 * Builds a type-5 entry for a newly mounted path. An SD card is appended at the end. A USB or
	 * SATA volume gets the lowest free number and a list slot computed below.
	 */
	final synchronized void addItem(String path) {
		LogUtil.info(FileBrowserController.class.getSimpleName() + " addItem " + "path " + path);
		File createFile = new File(path);
		List<ServerFile> list = adapter.getItems();
		ServerFile localRoot = new ServerFile();
		localRoot.setType(5);
		localRoot.setPath(createFile.getAbsolutePath());
		String name = createFile.getName();
		if (path.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
			localRoot.setName(activity.getResources().getString(R.string.internal_flash));
			localRoot.setFlags(0);
		} else if (name.equals("sdcard1") || name.equals("mmcblk1p1")) {
			localRoot.setName(activity.getResources().getString(R.string.sd));
			localRoot.setFlags(1);
			list.add(list.size(), localRoot);
			adapter.notifyItemInserted(list.size() - 1);
		} else if (name.matches("^udisk[0-9]*") || name.matches("^sd[a-z][0-9]*")
				|| name.matches("^sata[0-9]*")) {
			int position = 0;
			int sataSize = 0;
			int usbSize = 0;
			int newUsbIndex = 1;
			boolean isSata = SysUtils.isSata(path);
			// For a USB volume, SATA entries (flag 7) are counted and USB entries (flag 2) are
			// walked until one's index differs from the next expected number, which marks the
			// first gap. For a SATA volume only flag-7 entries are walked, so sataSize stays 0.
			// Example: [SATA idx 1, USB idx 1, USB idx 3] when adding USB gives sataSize 1 and a
			// gap at 2, so position is 2.
			for (int i = 0; i < list.size(); i++) {
				ServerFile file = list.get(i);
				int flag = file.getFlags();
				if (!isSata) {
					if (flag == 7) {
						sataSize++;
					} else if (flag == 2) {
						++usbSize;
						int index = list.get(i).index;
						LogUtil.info(FileBrowserController.class.getSimpleName() + " newUsbIndex " + newUsbIndex);
						LogUtil.info(FileBrowserController.class.getSimpleName() + " index " + index);
						if (newUsbIndex != index) {
							position = newUsbIndex;
							break;
						} else {
							newUsbIndex++;
						}
					}
				} else {
					if (isSata && list.get(i).getFlags() == 7) {
						++usbSize;
						int index = list.get(i).index;
						LogUtil.info(FileBrowserController.class.getSimpleName() + " newUsbIndex " + newUsbIndex);
						LogUtil.info(FileBrowserController.class.getSimpleName() + " index " + index);
						if (newUsbIndex != index) {
							position = newUsbIndex;
							break;
						} else {
							newUsbIndex++;
						}
					}
				}
			}
			// When no gap is found, the new volume takes number and slot usbSize + 1. For example,
			// two USB entries give position 3 and the name number 3, and no entries at all give
			// position 1.
			if (position == 0) {
				if (usbSize > 0) {
					position = usbSize + 1;
				} else {
					position++;
				}
			}

			// position is a 1-based slot counted from the list start, so SATA entries ahead of the
			// USB run are added to it. This only lines up when SATA entries lead the list and USB
			// entries follow in index order. The example above ends at position 3 with index 2 and
			// is inserted at list index 2, between USB 1 and USB 3.
			if (sataSize > 0) {
				position += sataSize;
			}
			LogUtil.info(FileBrowserController.class.getSimpleName() + " sataSize " + sataSize);
			LogUtil.info(FileBrowserController.class.getSimpleName() + " preIndex " + position);
			LogUtil.info(FileBrowserController.class.getSimpleName() + " newUsbIndex " + newUsbIndex);
			if (position != 0) {
				localRoot.setName(isSata ? activity.getResources().getString(R.string.external2) + newUsbIndex
						: activity.getResources().getString(R.string.external) + " " + newUsbIndex);
				localRoot.setFlags(isSata ? 7 : 2);
				localRoot.setIndex(position - sataSize);
				list.add(position - 1, localRoot);
				adapter.notifyItemInserted(position-1);
			}
		}
	}

	/**
	 * Looks up the system mount service through the hidden ServiceManager API; when it is not
	 * registered, logs and returns null.
	 */
	private synchronized IMountService getMountService() {
		IBinder service = ServiceManager.getService("mount");
		if (service != null) {
			return IMountService.Stub.asInterface(service);
		}
		Log.e(FileBrowserController.class.getSimpleName(), "Can't get mount service");
		return null;
	}

	/**
	 * The success toast shows only if the binder call returns; a RemoteException is printed and
	 * the user sees nothing. The list entry is not removed here; removeItem does that when the
	 * unmounted broadcast arrives.
	 */
	public final void unmountPath(String path) {
		IMountService mountService = getMountService();
		if (mountService == null) {
			return;
		}
		try {
			mountService.unmountVolume(path, true, false);
			showToast(R.string.unmount_success);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public final void confirmUnmount() {
		LogUtil.info(FileBrowserController.class.getSimpleName() + "    doUnmount " + "position= " + position);
		List<ServerFile> data = adapter.getItems();
		// position comes from the last focus change and can be stale, so it is bounds-checked.
		// SATA volumes and the internal storage are never offered for unmount; other entries,
		// including the SD card, get a confirm dialog.
		if (data != null && position < data.size()) {
			ServerFile file = data.get(position);
			if (file != null) {
				String path = file.getPath();
				String internalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
				if (!SysUtils.isSata(path) && !internalPath.equals(path)) {
					showConfirmToast(R.string.unmount, R.string.unmount_toast, new UnmountDialogListener(this, path));
				}
			}
		}
	}
}
