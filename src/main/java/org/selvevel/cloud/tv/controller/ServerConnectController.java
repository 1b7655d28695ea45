/*
 * Drives the manual server-connection screen: the user edits an IPv4 host and a port in a separate
 * edit activity, and confirm validates them and passes them to startGuestLogin. onGuestLogin, an
 * override from AbstractController2, then either fetches server details behind a wait dialog or
 * registers this client through the user service, chosen by the first_start preference. The
 * connecting flag and connectDialog together keep one server-info request in flight until
 * dismissConnectDialog runs, whether after an error or an application event. init registers the
 * listeners that unregisterObserver removes.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.EventHandler;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.dialog.MessageDialog;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.libvdmlog.VDMLog;
import org.selvevel.usercenter.LoginSubjectImpl;

import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.ClientInfoApi;
import renterix.me.vms.lib.rpc.callback.ServerInfoApi;
import renterix.me.vms.lib.util.ErrorJsonBuilder;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.NetworkUtils2;

public final class ServerConnectController extends AbstractController2
implements View.OnClickListener, EventHandler {

	/**
	 * Written only by setPageIndex; it is separate from the base class's pageIndex, which this
	 * class never writes.
	 */
	int pageIndex2 = 1;
	private TextView hostInput;
	private TextView portInput;
	private RelativeLayout hostLayout;
	private RelativeLayout portLayout;
	private Button cancelButton;
	Button confirmButton;
	/**
	 * Captured from the inputs on confirm and reused by onGuestLogin when registering the client;
	 * serverPort follows the same path.
	 */
	private String serverHost;

	private int serverPort;
	/**
	 * True from connectServer until dismissConnectDialog; while it is set, further connectServer
	 * calls do nothing.
	 */
	boolean connecting = false;
	MessageDialog connectDialog;

	ServerInfoApi serverConnector;

	public ServerConnectController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		serverConnector = ServiceHolder.getRatingService(activity
				.getApplicationContext(), this);
	}

	@Override
	public final void init() {
		VMTVApp application = VMTVApp.getInstance();
		application.addListener(this);
		LoginSubjectImpl.getInstance().rigisterObserver(this);
	}

	@Override
	public final void pause() {
		super.pause();
		if (serverConnector != null) {
			serverConnector.bindListener(this);
		}
	}

	@Override
	public final void unregisterObserver() {
		dismissToast();
		if (serverConnector != null) {
			serverConnector.bindListener(null);
		}
		LoginSubjectImpl.getInstance().removeObserver(this);
		VMTVApp application = VMTVApp.getInstance();
		application.removeListener(this);
	}

	@Override
	public final void onError2(Exception e, String step) {
		if (step.equals("getServerInfo") || step.equals("getServerInfoV2")) {
			dismissConnectDialog();
			showToast(R.string.connect_server_fail);
			VDMLog.writeLog(
					4,
					String.valueOf(ErrorJsonBuilder.buildErrorJson(step, 1,
							e.getMessage(), step + " connect server fail")));
		}
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex2 = pageIndex;
	}

	public final void initViews(View root) {

		hostInput = (TextView) root.findViewById(R.id.host_edit);

		String ip = NetworkUtils2.getLocalIpAddress();

		if ((ip != null) && (ip.length() > 0)) {
			int lastDot = ip.lastIndexOf(".");

			if (lastDot != -1) {
				ip = ip.substring(0, lastDot + 1);
				hostInput.setText(ip);
			}
		}

		portInput = (TextView) root.findViewById(R.id.port_edit);

		hostLayout = (RelativeLayout) root.findViewById(R.id.host_layout);
		hostLayout.setOnClickListener(this);

		portLayout = (RelativeLayout) root.findViewById(R.id.port_layout);
		portLayout.setOnClickListener(this);

		confirmButton = (Button) root
				.findViewById(R.id.cloud_login_confirm_button);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) root
				.findViewById(R.id.cloud_login_cancel_button);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnFocusChangeListener(new FocusScaleListener(this));
		cancelButton.setOnFocusChangeListener(new FocusScaleAltListener(this));

	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Each field is edited in a separate activity started for result 0; the host edit passes
		// return type 0 and the port edit passes 1, with the current text as the starting value.
		case R.id.host_layout: {
			Intent i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name",
					EditTextFragment.class.getName());
			i.putExtra("edit_text_return_text_type", 0);
			i.putExtra("edit_text_title", activity
					.getResources().getString(R.string.host_address));
			i.putExtra("edit_text_title_text", hostInput
					.getText().toString());
			activity.startActivityForResult(i, 0);
		}
			break;

		case R.id.port_layout: {
			Intent i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("edit_text_return_text_type", 1);
			i.putExtra("fragment_name",
					EditTextFragment.class.getName());
			i.putExtra("edit_text_title", activity
					.getResources().getString(R.string.host_port));
			i.putExtra("edit_text_title_text", portInput
					.getText().toString());
			activity.startActivityForResult(i, 0);
		}
			break;

		case R.id.cloud_login_confirm_button:
			// Fields are parsed only after validateInput succeeds, so parseInt here sees a numeric
			// port from 0 to 65535.
			if (validateInput()) {
				serverHost = hostInput.getText().toString().trim();
				String strPort = portInput.getText().toString().trim();
				serverPort = Integer.parseInt(strPort);
				startGuestLogin(serverHost, strPort);
			}
			break;

		case R.id.cloud_login_cancel_button: {
			dismissToast();
			activity.finish();
			break;
		}
		default:
			break;
		}
	}

	public final void setServerHost(String host) {
		hostInput.setText(host);
	}

	public final void setServerPort(String port) {
		portInput.setText(port);
	}

	/**
	 * Reads host and port straight from the inputs, so it relies on text that has already been
	 * validated. The dialog cannot be closed by touching outside it, and the guest request carries
	 * a ServerInfoCallback holding the same host and port.
	 */
	public final void connectServer() {
		if (!connecting) {
			connecting = true;
			connectDialog = new MessageDialog(activity);
			connectDialog.setCanceledOnTouchOutside(false);
			connectDialog.setCallback(new DialogConfirmListener(this));
			connectDialog.showMessage(R.string.wait_dialog_message);
			final String host = hostInput.getText().toString();
			final String strPort = portInput.getText().toString();
			final int port = Integer.parseInt(strPort);
			VDMLog.writeLog(1, "connect server host" + host + " port "
					+ port);
			serverConnector.fetchServerInfo(new ServerInfoCallback(this, host,
					port), host, port, "guest");
		}
	}

	private boolean validateInput() {
		boolean valid = true;
		String h = hostInput.getText().toString();
		Pattern r = Pattern
				.compile("\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");
		Matcher m = r.matcher(h);
		if (!m.matches()) {
			showToast(R.string.invalid_host_address);
			valid = false;
		} else {
			String p = portInput.getText().toString();
			try {
				if (TextUtils.isEmpty(p)) {
					showToast(R.string.invalid_host_port);
					valid = false;
				} else {
					int port = Integer.parseInt(p);
					if (port < 0 || port > 65535) {
						showToast(R.string.invalid_host_port);
						valid = false;
					}
				}
			} catch (NumberFormatException e) {
				showToast(R.string.invalid_host_port);
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * Clearing connecting lets the next connectServer call start a new request.
	 */
	final void dismissConnectDialog() {
		if (connectDialog != null) {
			connectDialog.dismiss();
			connecting = false;
		}
	}

	@Override
	public final void onEvent(KeyValue event) {
		// Acts only on the refresh.close.activity key, which closes the connect dialog.
		if ("refresh.close.activity".equals(event.getKey())) {
			dismissConnectDialog();
		}
	}

	@Override
	protected final void onGuestLogin() {
		if (PreferenceStore.getBoolean("first_start",
				true)) {
			connectServer();
		} else {
			ClientInfoApi service = ServiceHolder
					.getUserService(activity.getApplicationContext(), this);
			String ip = NetworkUtils2.getLocalIpAddress();
			String name = PreferenceStore.getString(
					"current_device_name", "");
			LogUtil.info("AbstractController===device name===>>" + name);
			service.fetchIntegerEx(new AddClientCallback(this), ip, name,
					serverHost, serverPort, "guest");
		}
	}

}
