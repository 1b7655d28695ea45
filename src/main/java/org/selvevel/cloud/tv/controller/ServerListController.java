/*
 * Drives the server selection screen. It lists servers from NewSsdp's snapshot and from EventBus
 * find and remove events, keeps them in a ServerAdapter shown in a ListView, and starts a guest
 * login when a row is clicked, saving that server once login succeeds. Searching, empty and list
 * layouts are switched by ServerListHandler message 0, which looks at the adapter's items, and by
 * posted runnables. initViews attaches the adapter that only init creates, so init has to run
 * first. Event-driven add and remove run under a lock and post their UI work with runOnUiThread.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.adapter.ServerAdapter;
import org.selvevel.cloud.tv.ui.adapter.ServerViewHolder;
import org.selvevel.cloud.tv.ui.fragment.OptionFragment;
import org.selvevel.cloud.tv.ui.view.ScrollDirectionChecker;
import org.selvevel.cloud.tv.ui.view.ServerGuideView;
import org.selvevel.cloud.tv.ui.view.shadow.MainUpView;
import org.selvevel.cloud.tv.ui.view.shadow.OpenEffectBridge;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.browse.EventBus;
import renterix.me.vms.lib.browse.ServerEventListener;
import renterix.me.vms.lib.util.AnimationUtil;
import renterix.me.vms.lib.util.LogUtil;

public final class ServerListController extends AbstractController2
        implements android.view.View.OnClickListener,
        android.widget.AdapterView.OnItemClickListener,
        ScrollDirectionChecker,
        ServerEventListener {
    /**
     * Created in init and read directly by the runnables, handler and listeners in this package.
     */
    ServerAdapter serverAdapter;
    /**
     * Message 0 makes it choose the empty or list layout from the adapter's current items; it is
     * sent at once or after 3000 ms.
     */
    private final ServerListHandler handler2;
    /**
     * Set by addServer from serverAdapter.getItems(), or to a new one-item list when that returns
     * null; AddServersRunnable passes it to the adapter.
     */
    List<ServerInfo> pendingServers;
    /**
     * The row last clicked; onGuestLogin saves it after a successful login.
     */
    private ServerInfo selectedServer;
    private TextView firstPromptText;
    private TextView secondPromptText;
    /**
     * Draws the focus frame over the selected row; the item-selection and list focus listeners
     * move it.
     */
    MainUpView mainUpView;
    /**
     * The frame widget is hidden in initViews and canScrollDown, and shown by canScrollUp.
     */
    private OpenEffectBridge effectBridge;
    /**
     * The row whose icons are swapped to the highlighted state, or null when no row is
     * highlighted.
     */
    View focusedView;
    /**
     * onServerEvent holds this lock around addServer and removeServer, which are also synchronized
     * on the controller.
     */
    private Object lock;

    public ServerListController(FragmentActivity fragmentactivity, Handler handler) {
        super(fragmentactivity, handler);
        lock = new Object();
        handler2 = new ServerListHandler(this);
        // A null pending list makes the first addServer build a list and post AddServersRunnable
        // instead of a change notification.
        pendingServers = null;
    }

    public final void initViews(View view) {
        // The root must be a ServerGuideView or the cast throws; it reports focus moves to this
        // controller as the ScrollDirectionChecker.
        ServerGuideView serverGuideView = (ServerGuideView)view;
        serverGuideView.setOnFocusLeftOrRightListener(this);
        searchingLayout = (LinearLayout)view.findViewById(R.id.server_searchingLayout);
        emptyLayout = (LinearLayout)view.findViewById(R.id.server_emptyLayout);
        serverListLayout = (RelativeLayout)view.findViewById(R.id.server_listLayout);
        serverListView = (ListView)view.findViewById(R.id.server_listview);
        mainUpView = (MainUpView)view.findViewById(R.id.main_up_view);
        effectBridge = mainUpView.getEffectBridge();
        effectBridge.setTranDurAnimTime(250);
        mainUpView.setDrawUpRectPadding(new Rect(0, 0, 0, 0));
        serverListView.setOnItemClickListener(this);
        // serverAdapter is still null here unless init ran first.
        serverListView.setAdapter(serverAdapter);
        effectBridge.setVisibleWidget(false);
        // Loading the border drawable can run out of memory; the error is logged and a collection
        // requested, so the screen still opens without the frame image.
        try {
           if (mainUpView != null) {
               mainUpView.setUpRectDrawable(activity.getResources().getDrawable(R.drawable.border_focused));
               mainUpView.invalidate();
           }
        } catch (OutOfMemoryError outofmemoryerror) {
            outofmemoryerror.printStackTrace();
            Runtime.getRuntime().gc();
            LogUtil.error((new StringBuilder()).append("AbstractController setViewResource e ").append(outofmemoryerror.getMessage()).toString());
        }
        firstPromptText = (TextView)view.findViewById(R.id.server_prompt_one);
        secondPromptText = (TextView)view.findViewById(R.id.server_prompt_two);
        // Prompt texts are looked up by key through SkinResources, with the app's own string
        // resource id also passed.
        firstPromptText.setText(SkinResources.getString2(activity, "org.renterix.resource.cloudtvreplaceicon", "server_prompt_three", R.string.server_prompt_three));

        secondPromptText.setText(SkinResources.getString2(activity, "org.renterix.resource.cloudtvreplaceicon", "server_prompt_four", R.string.server_prompt_four));
        refreshButton = (Button)view.findViewById(R.id.refresh_button);
        settingsButton = (Button)view.findViewById(R.id.settings_button);
        settingsSecondaryButton = (Button)view.findViewById(org.selvevel.cloud.tv.R.id.settings_sbutton);
        refreshButton.setFocusable(true);
        // The refresh button takes the first focus on the screen.
        refreshButton.requestFocus();
        manageServersButton = (Button)view.findViewById(R.id.manage_servers_button);
        refreshButton.setOnClickListener(this);
        manageServersButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        settingsSecondaryButton.setOnClickListener(this);
        firstPromptText.setVisibility(8);
        // Each button gets its own listener that scales it as focus enters and leaves.
        settingsSecondaryButton.setOnFocusChangeListener(new AltSettingsButtonFocusListener(this));
        refreshButton.setOnFocusChangeListener(new RefreshButtonFocusListener(this));
        manageServersButton.setOnFocusChangeListener(new ManageServersButtonFocusListener(this));
        settingsButton.setOnFocusChangeListener(new SettingsButtonFocusListener2(this));
        serverListView.setOnFocusChangeListener(new ServerListFocusListener(this));
       serverListView.setOnItemSelectedListener(new ServerItemSelectedListener(this));
    }

    /**
     * Restores a row's icons when both are visible, passing 0 to 1 for the primary and 1 to 0 for
     * the secondary, the mirror of setFocusedView. Rows without a ServerViewHolder tag are
     * skipped. focusedView itself is left for callers to clear.
     */
    protected final void zoomOutFocusedView() {
        if (focusedView != null && focusedView.getTag() != null) {
            ServerViewHolder serverviewholder = (ServerViewHolder)focusedView.getTag();
            ImageView primaryIcon = serverviewholder.primaryIcon;
            ImageView secondaryIcon = serverviewholder.secondaryIcon;
            if (serverviewholder.primaryIcon.getVisibility() == 0 && serverviewholder.secondaryIcon.getVisibility() == 0)
                AnimationUtil.alphaTogetherNoSpeed(primaryIcon, 0.0F, 1.0F, secondaryIcon, 1.0F, 0.0F);
        }
    }

    /**
     * Swaps the row's icons to the highlighted state when both are visible. The row is recorded
     * even when it is null or has no tag.
     */
    protected final void setFocusedView(View view) {
        if (view != null && view.getTag() != null) {
            ServerViewHolder serverviewholder = (ServerViewHolder)view.getTag();
            ImageView primaryIcon = serverviewholder.primaryIcon;
            ImageView secondaryIcon = serverviewholder.secondaryIcon;
            if (serverviewholder.primaryIcon.getVisibility() == 0 && serverviewholder.secondaryIcon.getVisibility() == 0)
                AnimationUtil.alphaTogetherDecelerate(primaryIcon, 1.0F, 0.0F, secondaryIcon, 0.0F, 1.0F);
        }
        focusedView = view;
    }

    /**
     * Rebuilds the list from NewSsdp's current snapshot and shows the list layout. When the
     * snapshot is null or empty, it only schedules a layout check in 3000 ms, which shows the
     * empty layout if the adapter still has no items.
     */
    public final void updateServerList() {
        ArrayList<SStateInfo> arraylist = NewSsdp.getServersList();
        if (arraylist != null && arraylist.size() > 0) {
            List<ServerInfo> list = new ArrayList<ServerInfo>();
            String type;
            String uuid;
            String name;
            String hostIp;
            String version;
            int port;
            String hostPort;
            String protocol;
            String vtxPort;
            String tcpPort;
            ServerInfo serverinfo;
            for (SStateInfo info : arraylist) {
                type = info.service_type_;
                // Only VMS servers are listed
                if ("vms-box".equals(type) || "vms".equals(type) || "vms2".equals(type)) {
                    uuid = info.device_uuid_;
                    name = info.device_name_;
                    hostIp = info.service_hostip_;
                    version = info.service_version_;

                    hostPort = info.service_hostport_;
                    // A missing port falls back to 32080; a non-numeric port makes parseInt throw
                    // and abandons the whole update.
                    if (TextUtils.isEmpty(hostPort))
                        hostPort = "32080";
                    port = Integer.parseInt(hostPort);
                    
                    protocol = info.service_protocol_;
                    vtxPort = info.service_vtxport;
                    tcpPort = info.service_tcpport;
                    serverinfo = new ServerInfo(null, name, null, null, hostIp, Integer.valueOf(port), type, "AcmeMedia", null, null, 0, uuid, version, protocol, vtxPort, tcpPort, info.token_id_);
                    LogUtil.info((new StringBuilder()).append(" ServerListController name").append(name).toString());
                    LogUtil.info((new StringBuilder()).append(" ServerListController ip").append(hostIp).append("UUid").append(uuid).toString());
                    LogUtil.info((new StringBuilder()).append(" ServerListController server_type").append(type).toString());
                    // Entries equal by ServerInfo.equals are added only once.
                    if (!list.contains(serverinfo))
                        list.add(serverinfo);
                }
            }
            // The list layout is shown even when no entry passed the type filter; the immediate
            // message 0 then re-checks the adapter and may switch to the empty layout.
            if (serverAdapter != null) {
                serverAdapter.setItems(list, true);
            }
            searchingLayout.setVisibility(8);
            emptyLayout.setVisibility(8);
            serverListLayout.setVisibility(0);
            settingsSecondaryButton.setVisibility(0);
            serverListLayout.requestFocus();
            handler2.sendEmptyMessage(0);
        } else {
        	handler2.sendEmptyMessageDelayed(0, 3000L);
        }
    }

    /**
     * Takes the server at the clicked position and starts a guest login with its IP and its port
     * as a string, e.g. 32080 becomes "32080". The server is kept so onGuestLogin can save it.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        List<ServerInfo> list = serverAdapter.getItems();
        if (list != null && list.size() > 0) {
            ServerInfo serverinfo = list.get(i);
            selectedServer = serverinfo;
            startGuestLogin(selectedServer.getIp(), (new StringBuilder()).append(selectedServer.getPort()).toString());
        }
    }

    @Override
    public final void init() {
        super.init();
        // The adapter must exist before initViews attaches it and before any server event reads
        // it.
        serverAdapter = new ServerAdapter(activity);  
            // Server find and remove events arrive in onServerEvent from here on;
            // unregisterObserver ends the subscription.
            EventBus.getInstance().register(this);
    }

    @Override
    public final void pause() {
       super.pause();
    }

    @Override
    public final void resume() {
        super.resume();
    }

    @Override
    public final void onClick(View view) {
        // Both settings buttons open the system settings screen, and a failed start is only
        // printed. Refresh asks NewSsdp to rescan, shows the searching layout and checks the
        // result after 3000 ms. Manage servers opens the option screen and finishes this activity.
        switch (view.getId()) {
            default:
                break;
            case R.id.settings_sbutton:
                try {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction("android.settings.SETTINGS");
                    activity.startActivity(settingsIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.settings_button:
            	try {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction("android.settings.SETTINGS");
                    activity.startActivity(settingsIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.refresh_button:
                NewSsdp.refreshServersList();
                searchingLayout.setVisibility(0);
                emptyLayout.setVisibility(8);
                settingsSecondaryButton.setVisibility(8);
                serverListLayout.setVisibility(0);
                // When it fires, message 0 replaces the searching layout with the list or empty
                // layout, depending on the adapter's items.
                handler2.sendEmptyMessageDelayed(0, 3000L);
                break;
            case R.id.manage_servers_button:
                Intent intent = new Intent(activity, FragmentManagerActivity.class);
                // The extras name OptionFragment and type 0 for the started
                // FragmentManagerActivity.
                intent.putExtra("fragment_name", OptionFragment.class.getName());
                intent.putExtra("type.extra", 0);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }

    @Override
    public final void unregisterObserver() {
        super.unregisterObserver();
        // Pending layout checks are dropped before leaving EventBus.
        releaseResources();
        EventBus.getInstance().unregister(this);
    }

    /**
     * Drops the pending layout checks, so none runs after the screen is gone.
     */
    private void releaseResources() {
        handler2.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onError2(Exception exception, String s) {
    }

    /**
     * Only the remove and find event names act, and others are ignored. Each call holds lock, so a
     * removal and an addition never interleave.
     */
    @Override
    public final void onServerEvent(String s, SStateInfo sstateinfo) {
        if ("refresh.remove.vmsserver".equals(s)) {
            synchronized(lock){
            removeServer(sstateinfo);
            }
        } else if ("refresh.find.vmsserver".equals(s)) {
        	synchronized(lock){
            addServer(sstateinfo);
        	}
        }
    }

    /**
     * Builds a ServerInfo the same way as updateServerList, but without the type filter, and
     * removes the equal entry from the list getItems returns. It then posts a change notification
     * and an immediate layout check, which shows the empty layout if that list is now empty.
     */
    private synchronized void removeServer(SStateInfo sstateinfo) {
        String uuid = sstateinfo.device_uuid_;
        String name = sstateinfo.device_name_;
        String hostIp = sstateinfo.service_hostip_;
        String hostPort = sstateinfo.service_hostport_;
        String version = sstateinfo.service_version_;
        int port = Integer.parseInt(TextUtils.isEmpty(hostPort) ? "32080" : hostPort);
        String type = sstateinfo.service_type_;
        String protocol = sstateinfo.service_protocol_;
        String vtxPort = sstateinfo.service_vtxport;
        String tcpPort = sstateinfo.service_tcpport;
        ServerInfo serverinfo = new ServerInfo(null, name, null, null, hostIp, Integer.valueOf(port), type, "AcmeMedia", null, null, 0, uuid, version, protocol, vtxPort, tcpPort, sstateinfo.token_id_);
        List<ServerInfo> list = serverAdapter.getItems();
        if (list != null) {
            list.remove(serverinfo);
            activity.runOnUiThread(new NotifyServerListRunnable(this));
            handler2.sendEmptyMessage(0);
        }
    }

    private synchronized void addServer(SStateInfo sstateinfo) {
    	// Cancelling pending message 0 keeps a delayed check from showing the empty layout after a
    	// server has just arrived.
    	handler2.removeMessages(0);
        pendingServers = serverAdapter.getItems();
        String uuid = sstateinfo.device_uuid_;
        String name = sstateinfo.device_name_;
        String hostIp = sstateinfo.service_hostip_;
        String hostPort = sstateinfo.service_hostport_;
        int port = Integer.parseInt(TextUtils.isEmpty(hostPort) ? "32080" : hostPort);
        String version = sstateinfo.service_version_;
        String type = sstateinfo.service_type_;
        String protocol = sstateinfo.service_protocol_;
        String vtxPort = sstateinfo.service_vtxport;
        String tcpPort = sstateinfo.service_tcpport;
        ServerInfo serverinfo = new ServerInfo(null, name, null, null, hostIp, Integer.valueOf(port), type, "AcmeMedia", null, null, 0, uuid, version, protocol, vtxPort, tcpPort, sstateinfo.token_id_);
        if (pendingServers == null) {
            pendingServers = new ArrayList<ServerInfo>();
            pendingServers.add(serverinfo);
            activity.runOnUiThread(new AddServersRunnable(this));
        } else {
            // A new server is appended. An equal one is overwritten in place, so its fields follow
            // the latest announcement.
            if (!pendingServers.contains(serverinfo)) {
                pendingServers.add(serverinfo);
            } else {
                int index = pendingServers.indexOf(serverinfo);
                if (index != -1) {
                    pendingServers.set(index, serverinfo);
                }
            }
            activity.runOnUiThread(new NotifyServerListChangedRunnable(this));
        }
        // Whichever branch ran, the list layout is shown afterwards.
        activity.runOnUiThread(new ShowServerListRunnable(this));
    }

    /**
     * Runs after a successful guest login and saves the server last clicked.
     */
    @Override
    protected final void onGuestLogin() {
        LogUtil.info("AbstractController===login sucess to save server");
        if (selectedServer != null) {
            saveServer(selectedServer);
        }
    }

    /**
     * Views bound in initViews and switched directly by ServerListHandler, ShowServerListRunnable
     * and onClick.
     */
    LinearLayout searchingLayout;
    LinearLayout emptyLayout;
    RelativeLayout serverListLayout;
    ListView serverListView;
    Button refreshButton;
    Button manageServersButton;
    Button settingsButton;
    Button settingsSecondaryButton;

	/**
	 * Moves focus up to the secondary settings button and shows the frame widget; always returns
	 * true.
	 */
	@Override
	public final boolean canScrollUp() {
		settingsSecondaryButton.requestFocus();
		effectBridge.setVisibleWidget(true);
		return true;
	}

	/**
	 * Returns focus to the server list and hides the frame widget; always returns true.
	 */
	@Override
	public final boolean canScrollDown() {
		serverListView.requestFocus();
		effectBridge.setVisibleWidget(false);
		return true;
	}
}
