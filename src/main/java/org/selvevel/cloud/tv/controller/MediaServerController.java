/*
 * Controls a TV screen that lists media servers and lets the user switch to one. The list starts
 * from the stored media source plus servers already found by SSDP. It then changes as server state
 * events arrive: found servers are merged by uuid and lost servers are removed, with list edits
 * made in the event callback and redraws posted to the UI thread through small Runnable classes.
 * Clicking a server starts a guest login; onGuestLogin then registers this device as a client, and
 * ClientAddResponseCallback uses the reply to save the server and finish the activity. init must
 * run before bindViews, because bindViews uses the adapter that init creates.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.ServerAdapter;
import org.selvevel.cloud.tv.ui.adapter.ServerViewHolder;
import org.selvevel.cloud.tv.ui.fragment.OptionFragment;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.browse.EventBus;
import renterix.me.vms.lib.browse.ServerStateListener;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.ClientInfoApi;
import renterix.me.vms.lib.rpc.callback.DomainSyncApi;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;

public final class MediaServerController extends AbstractController2
		implements AdapterView.OnItemClickListener, ServerStateListener {
	private OpenEffectBridge effectBridge;

	/**
	 * Holds the row whose icons were last faded to the highlighted state; the focus listeners
	 * clear it when the list loses focus or selection.
	 */
	View focusedView;

	ListView listView;
	/**
	 * Created in init; the focus listeners, redraw tasks and response callback all reach it
	 * through this package-visible field.
	 */
	ServerAdapter adapter;

	/**
	 * Holds the server picked by the last item click; onGuestLogin and ClientAddResponseCallback
	 * read it, and both do nothing when it is null.
	 */
	ServerInfo currentServer;

	MainUpView upView;

	/**
	 * Backing list given to the adapter in bindViews and filled by loadServers.
	 */
	private List<ServerInfo> serverList = new ArrayList<ServerInfo>();
	/**
	 * Monitor taken around each remove or add event, in addition to the synchronized methods it
	 * calls, which lock this controller.
	 */
	private Object lock = new Object();

	private int mode = 1;

	/**
	 * Redraw task that ClientAddResponseCallback and addOrUpdateServer remove from the handler
	 * once a server becomes the media source.
	 */
	Runnable reloadTask = new ReloadServersTask(this);

	/**
	 * Holds the adapter's item list as read by the latest add event, or a new one-item list that
	 * ServerListUpdateTask hands to the adapter.
	 */
	List<ServerInfo> cachedList = null;

	private DomainSyncApi vmsClient;

	PlayerSession serverManager;
	/**
	 * Holds the media source as it was when the screen opened. finishAndClearData compares against
	 * it, and removeServer drops it when that server leaves while another source is current.
	 */
	private ServerInfo originalServer;

	/**
	 * Snapshots the stored media source as originalServer and copies the session index into its
	 * state.
	 */
	public MediaServerController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		vmsClient = ServiceHolder.getPlayerService(
				activity.getApplicationContext(), this);
		serverManager = PlayerSession.getInstance();
		originalServer = serverManager.getMediaSource();
		int status = serverManager.getIndex();
		if (originalServer != null) {
			originalServer.setType("SelveVel");
			originalServer.setState(status);
		}
	}

	@Override
	public void init() {
		super.init();
		adapter = new ServerAdapter(activity);
		EventBus.getInstance().register((ServerStateListener) this);
	}

	@Override
	public void pause() {
		super.pause();
		if (vmsClient != null)
			vmsClient.bindListener(this);
	}

	/**
	 * Wires up the list: the adapter gets serverList first, then the footer is added before
	 * setAdapter, because older ListView versions reject footers added after an adapter is set.
	 * The footer row sits at position serverList.size(), which onItemClick treats as the
	 * add-server entry.
	 */
	public void bindViews(View view) {
		listView = (ListView) view.findViewById(R.id.guest_pwd_list);
		upView = (MainUpView) view.findViewById(R.id.mainUpView1);
		effectBridge = upView.getEffectBridge();
		effectBridge.setTranDurAnimTime(250);
		upView.setDrawUpRectPadding(new Rect(0, 0, 0, 0));

		listView.setOnItemClickListener(this);

		adapter.setItems(serverList, false);

		View footerView = View.inflate(activity, R.layout.add_server_footerview, null);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);

		effectBridge.setVisibleWidget(false);
		// Loading the highlight drawable can run out of memory; the error is logged after a
		// garbage collection request, and the screen carries on without the drawable.
		try {
			if (upView != null) {
				Drawable drawable = activity.getResources().getDrawable(
						R.drawable.light_selected);
				upView.setUpRectDrawable(drawable);
				upView.invalidate();
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			Runtime.getRuntime().gc();
			LogUtil.error("MediaServerController setViewResource e "
					+ e.getMessage());
		}
		listView.setOnFocusChangeListener(new MediaServerFocusListener(this));
		listView.setOnItemSelectedListener(new MediaServerItemSelectedListener(
				this));
	}

	/**
	 * Fades the last highlighted row back, bringing the primary icon to full opacity and the
	 * secondary icon to zero. Rows that do not show both icons are left alone, and focusedView
	 * itself is not cleared here.
	 */
	protected void clearFocusHighlight() {
		if (focusedView != null && focusedView.getTag() != null) {
			ServerViewHolder holder = (ServerViewHolder) focusedView.getTag();
			ImageView image = holder.primaryIcon;
			ImageView check = holder.secondaryIcon;
			if (holder.primaryIcon.getVisibility() == View.VISIBLE && holder.secondaryIcon.getVisibility() == View.VISIBLE) {
				AnimationUtil.alphaTogetherNoSpeed(image, 0F, 1F, check, 1F, 0F);
			}
		}
	}

	/**
	 * Applies the reverse of clearFocusHighlight's fade to the given row, then records it as
	 * focusedView, even when it is null or has no holder.
	 */
	protected void highlightView(View view) {
		if (view != null && view.getTag() != null) {
			ServerViewHolder holder = (ServerViewHolder) view.getTag();
			ImageView image = holder.primaryIcon;
			ImageView check = holder.secondaryIcon;
			if (holder.primaryIcon.getVisibility() == View.VISIBLE && holder.secondaryIcon.getVisibility() == View.VISIBLE) {
				AnimationUtil.alphaTogetherDecelerate(image, 1F, 0F, check, 0F, 1F);
			}
		}
		focusedView = view;
	}

	public void requestListFocus() {
		if (listView != null) {
			listView.requestFocus();
		}
	}

	public void loadServers() {
		// The current source goes first, tagged with the SelveVel type.
		ServerInfo currentServer = serverManager.getMediaSource();
		if (currentServer != null) {
			currentServer.setType("SelveVel");
			serverList.add(currentServer);
			adapter.notifyDataSetChanged();
		}
		// Servers already found by SSDP are appended next; null or illegal entries are skipped,
		// and duplicates are filtered through ServerInfo.equals.
		ArrayList<SStateInfo> list = NewSsdp.getServersList();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				SStateInfo stateInfo = list.get(i);
				if(stateInfo != null && stateInfo.IsLegal()) {
					String name = stateInfo.device_name_;
					String ip = stateInfo.service_hostip_;
					String type = stateInfo.service_type_;
					String uuid = stateInfo.device_uuid_;
					String version = stateInfo.service_version_;
					String protocol = stateInfo.service_protocol_;

					String tcpPort = stateInfo.service_tcpport;
					String vtxPort = stateInfo.service_vtxport;

					String tokenId = stateInfo.token_id_;

					String portStr = stateInfo.service_hostport_;
					// An empty port falls back to 32080, so a state with no port yields port
					// 32080; a non-numeric port makes parseInt throw NumberFormatException.
					if (TextUtils.isEmpty(portStr)) {
						portStr = "32080";
					}
					int port = Integer.parseInt(portStr);
					ServerInfo server = new ServerInfo(null, name, null, null,
							ip, port, type, "SelveVel", null, null,
							0, uuid, version, protocol, vtxPort, tcpPort, tokenId);
					LogUtil.info("MediaServerController--stateInfo--type"
							+ type);
					LogUtil.info("MediaServerController--stateInfo--ip " + ip
							+ " port " + port + " name " + name);
					
					LogUtil.info("MediaServerController--stateInfo--tcport"
							+ tcpPort + " vtxport" + vtxPort);
					if (!serverList.contains(server)) {
						serverList.add(server);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void resume() {
		super.resume();
	}

	public static void noOp() {
	}

	@Override
	public void unregisterObserver() {
		super.unregisterObserver();
		dismissToast();
		EventBus.getInstance().unregister(this);
	}

	/**
	 * With no items, any click opens the option screen with type.extra 1, and so does the footer
	 * at position servers.size(); with three servers, position 3 is the footer. Otherwise the
	 * clicked row becomes currentServer and starts a guest login, unless its check icon tag is
	 * true.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<ServerInfo> servers = adapter.getItems();
		if (servers == null || servers.size() == 0) {

			Intent i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name", OptionFragment.class.getName());
			i.putExtra("type.extra", 1);
			activity.startActivityForResult(i, 0);
		} else if (position == servers.size()) {
			Intent i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name", OptionFragment.class.getName());
			i.putExtra("type.extra", 1);
			activity.startActivityForResult(i, 0);
		} else {
			ServerViewHolder holder = (ServerViewHolder) view.getTag();
			if (holder != null && !(Boolean) holder.checkIcon.getTag()) {
				currentServer = servers.get(position);
				startGuestLogin(currentServer.getIp(), "" + currentServer.getPort());
			}
		}
	}

	/**
	 * Posts clear_vms_data when there was no original source, or when the current source's ip
	 * differs from the original's. If the original has ip A and the current source has ip B, the
	 * event is posted; with the same ip, or with no current source, it is not. The activity
	 * finishes in every case.
	 */
	public void finishAndClearData() {
		ServerInfo currentServer = PlayerSession.getInstance().getMediaSource();
		if (originalServer == null || currentServer != null && !currentServer.getIp().equals(originalServer.getIp())) {
			VMTVApp.getInstance().postEvent(new KeyValue("clear_vms_data", null));
		}
		activity.finish();
	}

	@Override
	public void onError2(Exception e, String line2) {
	}

	@Override
	public void onServerStateChanged(String action, SStateInfo stateInfo) {
		if ("refresh.remove.vmsserver".equals(action)) {
			synchronized (lock) {
				removeServer(stateInfo);
			}
		} else if ("refresh.find.vmsserver".equals(action)) {
			synchronized (lock) {
				addOrUpdateServer(stateInfo);
			}
		}
	}

	/**
	 * Records a server as the media source and moves it to the top of the list. The stored source
	 * first takes the new protocol and ports. If its uuid matches, its ip is also updated when
	 * changed, and the method returns without touching the list. Otherwise a list entry with the
	 * same uuid is moved to index 0, or the server itself is inserted there, and either way it is
	 * saved through saveServer.
	 */
	public void updateServerEntry(ServerInfo currentServer) {
		if (currentServer == null) {
			return;
		}
		// 滚到列表顶部
		listView.setSelectionFromTop(0, 0);
		String currentIp = currentServer.getIp();
		String currentUuid = currentServer.getUuid();
		ServerInfo oldServer = serverManager.getMediaSource();
		if (oldServer != null) {
			String oldIp = oldServer.getIp();
			String oldUuid = oldServer.getUuid();
			oldServer.setProtocol(currentServer.getProtocol());
			oldServer.setVtxPort(currentServer.getVtxPort());
			oldServer.setTcpPort(currentServer.getTcpPort());
			if (oldUuid != null && currentUuid != null && oldUuid.equals(currentUuid)) {
				if (!oldIp.equals(currentIp)) {
					oldServer.setIp(currentIp);
					serverManager.setMediaSource(oldServer);
					serverManager.refreshCacheKey();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
				return;
			}
		}
		List<ServerInfo> list = null;
		if (adapter == null) {
			list = null;
		} else {
			list = adapter.getItems();
		}
		if (list == null) {
			list = new ArrayList<ServerInfo>();
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			ServerInfo server = list.get(i);
			String ip = server.getIp();
			String uuid = server.getUuid();
			// uuid相同的服务器：ip有变化时更新，并移到列表首位
			if (currentUuid != null && uuid != null && currentUuid.equals(uuid)) {
				if (!ip.equals(currentIp)) {
					server.setIp(currentIp);
				}
				list.remove(server);
				list.add(0, server);
				saveServer(currentServer);
				return;
			}

		}
		if (list != null) {
			list.add(0, currentServer);
			saveServer(currentServer);
		}
		adapter.setItems(list, true);
	}

	@Override
	public void saveServer(final ServerInfo currentServer) {
		serverManager.setMediaSource(currentServer);
		serverManager.refreshCacheKey();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		serverManager.setIndex(1);
	}

	/**
	 * Handles a lost server of type vms-box, vms or vms2, ignoring the device's own ip. If the
	 * lost server is the current media source, it stays listed: cache flags are cleared and the
	 * index is set to 0. Otherwise an equal entry, built from the state with the port defaulting
	 * to 32080, is removed from the adapter's items.
	 */
	private synchronized void removeServer(SStateInfo stateInfo) {
		String type = stateInfo.service_type_;
		String selfip = VMTVApp.getInstance().getLocalIp();
		if (("vms-box".equals(type)
				|| "vms".equals(type) || "vms2"
				.equals(type))) {
			String uuid = stateInfo.device_uuid_;
			String name = stateInfo.device_name_;
			String ip = stateInfo.service_hostip_;
			if (selfip != null && selfip.equals(ip)) {
				return;
			}
			String port = stateInfo.service_hostport_;
			if (TextUtils.isEmpty(port)) {
				port = "32080";
			}
			int portInt = Integer.parseInt(port);
			String version = stateInfo.service_version_;
			String protocol = stateInfo.service_protocol_;
			String vtxPort = stateInfo.service_vtxport;
			String tcpPort = stateInfo.service_tcpport;
			String tokenId = stateInfo.token_id_;
			ServerInfo server = new ServerInfo(null, name, null, null, ip,
					portInt, type, "SelveVel", null, null, 0,
					uuid, version, protocol, vtxPort, tcpPort, tokenId);
			ServerInfo default_server = serverManager.getMediaSource();
			// When the lost server is the original source, it is forgotten if another source is
			// current, so finishAndClearData will post its clear event; otherwise it is marked
			// state 0.
			if (originalServer != null) {
				String original = originalServer.getUuid();
				if (uuid != null && original != null
						&& uuid.equals(original)) {
					if (default_server != null) {
						String def = default_server.getUuid();
						if (!original.equals(def)) {
							originalServer = null;

						} else {
							originalServer.setState(0);
						}
					} else {
						originalServer.setState(0);
					}
				}
			}
			if (default_server != null) {
				String uuid_default = default_server.getUuid();
				if (uuid != null && uuid_default != null && uuid.equals(uuid_default)) {
					PlayerSession.cacheFlags.clear();
					serverManager.setIndex(0);
					activity.runOnUiThread(new AdapterRefreshOnRemove(this));
					return;
				}
				List<ServerInfo> list = adapter.getItems();
				if (list != null) {
					list.remove(server);
					activity.runOnUiThread(new AdapterRefreshOnRemoveOther(this));
					return;
				}
			} else {
				List<ServerInfo> list = adapter.getItems();
				if (list != null) {
					list.remove(server);
					activity.runOnUiThread(new AdapterRefreshOnRemoveEmpty(this));
				}
			}
		}
	}

	/**
	 * Merges a found server of type vms-box, vms or vms2 into the adapter's items by uuid, adds it
	 * when no entry matches, then posts a redraw.
	 */
	private synchronized void addOrUpdateServer(SStateInfo stateInfo) {
		String type = stateInfo.service_type_;
		if (("vms-box".equals(type)
				|| "vms".equals(type) || "vms2"
				.equals(type))) {
			cachedList = adapter.getItems();
			String uuid = stateInfo.device_uuid_;
			String name = stateInfo.device_name_;
			String ip = stateInfo.service_hostip_;
			String port = stateInfo.service_hostport_;
			if (TextUtils.isEmpty(port)) {
				port = "32080";
			}
			int portInt = Integer.parseInt(port);
			String version = stateInfo.service_version_;
			String protocol = stateInfo.service_protocol_;
			String vtxPort = stateInfo.service_vtxport;
			String tcpPort = stateInfo.service_tcpport;
			String tokenId = stateInfo.token_id_;
			ServerInfo server = new ServerInfo(null, name, null, null, ip,
					portInt, type, "SelveVel", null, null, 0,
					uuid, version, protocol, vtxPort, tcpPort, tokenId);
			// When the found server is the original source, it takes the found protocol and ports
			// and is marked state 1.
			if (originalServer != null) {
				String original = originalServer.getUuid();
				if (uuid != null && original != null
						&& uuid.equals(original)) {
					originalServer.setProtocol(protocol);
					originalServer.setVtxPort(vtxPort);
					originalServer.setTcpPort(tcpPort);
					originalServer.setState(1);
				}
			}
			// When there is no item list yet, a new one-element list is handed to the adapter on
			// the UI thread.
			if (cachedList == null) {
				cachedList = new ArrayList<ServerInfo>();
				cachedList.add(server);
				activity.runOnUiThread(new ServerListUpdateTask(this));
				return;
			}
			boolean hasThisServer = false;
			for (int i = 0; i < cachedList.size(); i++) {
				ServerInfo info = cachedList.get(i);
				String infoUuid = info.getUuid();
				if (infoUuid == null || uuid == null
						|| !infoUuid.equals(uuid)) {
					continue;
				}
				// A matching entry is refreshed when no media source is set, or when it is the
				// media source itself. In that second case it is also saved as the source with
				// index 1, and the pending reload is cancelled. A match while a different server
				// is the media source is left unchanged.
				hasThisServer = true;
				ServerInfo default_server = serverManager.getMediaSource();
				if (default_server == null) {
					info.setIp(ip);
					info.setName(name);
					info.setPort(portInt);
					info.setProtocol(protocol);
					info.setVtxPort(vtxPort);
					info.setTcpPort(tcpPort);
					cachedList.set(i, info);
					continue;
				}
				String uuid_default = default_server.getUuid();
				if (uuid_default != null && uuid_default.equals(uuid)) {
					info.setIp(ip);
					info.setName(name);
					info.setPort(portInt);
					info.setProtocol(protocol);
					info.setVtxPort(vtxPort);
					info.setTcpPort(tcpPort);
					cachedList.set(i, info);
					activity.runOnUiThread(new ClearAdapterTask(this));

					handler.removeCallbacks(reloadTask);
					serverManager.setMediaSource(info);
					serverManager.refreshCacheKey();
					serverManager.setIndex(1);
				}

			}
			if (!hasThisServer) {
				this.cachedList.add(server);
			}
			activity.runOnUiThread(new AdapterRefreshOnFind(this));
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Detaches the player service listener that pause binds.
	 */
	public void clearClient() {
		if (vmsClient != null) {
			vmsClient.bindListener(null);
		}
	}

	@Override
	protected void onGuestLogin() {
		if (currentServer != null) {
			LogUtil.info("MediaServerController====switch server ===login success");
			ClientInfoApi clientTask2 = ServiceHolder.getUserService(
					activity.getApplicationContext(), this);
			String host = NetworkUtils2.getLocalIpAddress();
			String deviceName = PreferenceStore.getString(
					"current_device_name", "");
			LogUtil.info("MediaServerController===device name===>>"
					+ deviceName);
			clientTask2.fetchIntegerEx(new ClientAddResponseCallback(this), host, deviceName, currentServer.getIp(), currentServer.getPort(),
					"guest");
		}
	}
}
