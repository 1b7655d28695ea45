/*
 * Runs the server login screen. initViews wires the views; clicks open an editor for username or
 * password, start LoginService with the credentials and stored address, toggle the remember
 * option, or leave. A guest login either closes the screen, or shows a connecting dialog and asks
 * the server service for its info. ServerInfoCallback2 then calls saveServer or reports failure,
 * and ConnectDialogListener replaces the service if the dialog is cancelled. saveServer makes the
 * server NewSsdp's current one and opens the home screen.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pellador.newssdp.NewSsdp;
import cn.pellador.newssdp.NewSsdp.SStateInfo;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.AppHelper;
import org.selvevel.cloud.tv.settings.KeyValue;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.activity.HomeMovieBarActivity;
import org.selvevel.cloud.tv.ui.dialog.MessageDialog;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.cloud.tv.ui.fragment.ServerGuideFragment;
import org.selvevel.usercenter.JNIRenterixUtils.UserInfo;
import org.selvevel.usercenter.LoginService;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.rpc.callback.ServerInfoApi;
import renterix.me.vms.lib.util.LogUtil;

/**
 * Login form for one server. Logging in is handed to LoginService. onGuestLogin either only
 * sends the close event, or fetches the server's info and saves it as the current server before
 * opening the home screen.
 */
public class ServerLoginController extends AbstractController2 implements
		View.OnClickListener {

	private static final String TAG = ServerLoginController.class.getSimpleName();

	private TextView usernameView;
	private TextView passwordView;
	private Button loginButton;
	private Button cancelButton;

	private RelativeLayout rememberLayout;
	private RadioButton rememberRadio;
	private boolean rememberChecked;

	/**
	 * Package-visible so ServerInfoCallback2 can place it in the saved ServerInfo.
	 */
	String serverIp;
	private String serverPort;

	/**
	 * With page type 0, cancel either finishes or opens the server guide. Page types 1, 4 and 5
	 * make a guest login only close the screen, and any other value fetches server info. Defaults
	 * to 1.
	 */
	private int pageType = 1;

	/**
	 * Replaced by ConnectDialogListener when a pending connect is cancelled.
	 */
	ServerInfoApi serverConnector;
	/**
	 * True from the fetchServerInfo call until the callback runs, the dialog is cancelled or
	 * dismissDialog runs. While true, a second guest login only shows the dialog.
	 */
	boolean isConnecting;

    public ServerLoginController(FragmentActivity activity, Handler handler) {
        super(activity, handler);
    }

	@Override
	public final void init() {
		super.init();

		// Assigned here rather than in the constructor, so onGuestLogin must not run before init.
		serverConnector = ServiceHolder.getRatingService(activity.getApplicationContext(), this);
	}

	@Override
	public final void resume() {
		super.resume();
	}

	@Override
	public final void unregisterObserver() {
		super.unregisterObserver();
	}

	@Override
	public final void onError2(Exception exception, String msg) {
	}

	public final void initViews(View parent) {
		usernameView = (TextView) parent.findViewById(R.id.et_username);
		passwordView = (TextView) parent.findViewById(R.id.et_password);
		loginButton = (Button) parent.findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		cancelButton = (Button) parent.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		UserInfo user = AppHelper.getCurrentUser();
		// Cancel gets its text in every case except page type 0 with no current user, which keeps
		// the layout's text.
		if (pageType == 0 && user != null) {
			cancelButton.setText(R.string.cancel);
		} else {
			if (pageType != 0) {
				cancelButton.setText(R.string.cancel);
			}
		}

		rememberLayout = (RelativeLayout) parent
				.findViewById(R.id.rl_remember_psw);
		rememberLayout.setOnClickListener(this);

		rememberRadio = (RadioButton) parent
				.findViewById(R.id.rb_remember_psw);
		rememberRadio.setOnClickListener(this);

		RelativeLayout usernameLayout = (RelativeLayout) parent.findViewById(R.id.rl_username);
		RelativeLayout passwordLayout = (RelativeLayout) parent.findViewById(R.id.rl_password);

		usernameLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
	}

	/**
	 * Must be called before a login whose page type fetches server info. The port must be a
	 * decimal integer or Integer.valueOf throws in onGuestLogin.
	 */
	public final void setServerAddress(String ip, String port) {
		this.serverIp = ip;
		this.serverPort = port;
	}

	public final void setUsername(String username) {
		usernameView.setText(username);
	}

	public final void setPassword(String password) {
		passwordView.setText(password);
	}

    MessageDialog connectDialog;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_username:
		case R.id.et_username:
			Intent in = new Intent(activity, FragmentManagerActivity.class);
			in.putExtra("fragment_name",
					EditTextFragment.class.getName());
			in.putExtra("edit_text_return_text_type", 3);
			in.putExtra("edit_text_title", activity.getResources()
					.getString(R.string.server_current_login_username));
			// The current username is passed as initial text; the password editor gets none.
			if (usernameView.getText() != null) {
				in.putExtra("edit_text_title_text", usernameView
						.getText().toString());

			}
			// Both editors use request code 0 and differ only in edit_text_return_text_type: 3 for
			// username, 4 for password.
			activity.startActivityForResult(in, 0);
			break;
		case R.id.rl_password:
		case R.id.et_password:
			Intent t = new Intent(activity, FragmentManagerActivity.class);
			t.putExtra("fragment_name",
					EditTextFragment.class.getName());
			t.putExtra("edit_text_return_text_type", 4);
			t.putExtra("edit_text_title", activity.getResources()
					.getString(R.string.server_current_login_password));
			activity.startActivityForResult(t, 0);
			break;
		case R.id.btn_login:
			String username = usernameView.getText().toString();
			String password = passwordView.getText().toString();
			// An empty username is reported before an empty password, and either one stops the
			// login.
			if (TextUtils.isEmpty(username)) {
				showToast(R.string.tv_username_is_null);
				return;
			} else if (TextUtils.isEmpty(password)) {
				showToast(R.string.tv_password_is_null);
				return;
			}

            // The stored device name goes as client_name. The server address is whatever
            // setServerAddress last set, and is null if it was never called.
            loginIntent = new Intent(activity, LoginService.class);
            loginIntent.setAction("action_login");
            String last_device_name = PreferenceStore.getString(
                    "current_device_name", "");
            loginIntent.putExtra("client_name", last_device_name);
            loginIntent.putExtra("username_data", username);
            loginIntent.putExtra("passward_data", password);
            loginIntent.putExtra("china_data", true);
            loginIntent.putExtra("server_ip", serverIp);
            loginIntent.putExtra("server_port", serverPort);
            activity.startService(loginIntent);
			break;
		case R.id.rl_remember_psw:
		case R.id.rb_remember_psw:
			// rememberChecked only mirrors the radio button; it is not added to the login intent.
			if (!rememberChecked) {
				rememberChecked = true;
				rememberRadio.setChecked(true);
			} else {
				rememberChecked = false;
				rememberRadio.setChecked(false);
			}
			break;
		case R.id.btn_cancel:
			UserInfo user = AppHelper.getCurrentUser();
			// On page type 0 with a current user the screen just closes. Without one, page type 0
			// opens the server guide first. Every other page type only dismisses the toast and
			// finishes.
			if (user != null && pageType == 0) {
				activity.finish();
				return;
			}
			if (pageType == 0) {
				Intent in2 = new Intent();
				in2.setClass(activity, FragmentManagerActivity.class);
				in2.putExtra("fragment_name",
						ServerGuideFragment.class.getName());
				in2.putExtra("type.extra", 0);
				activity.startActivity(in2);
			}
			dismissToast();
			activity.finish();
			break;
		default:
			break;
		}
	}

	public final void setPageType(int type) {
		pageType = type;
		LogUtil.debug(TAG + " setType pageType" + pageType);
	}

    public Intent loginIntent;
	@Override
	public final void cancelLogin() {
		// Sends action_cancel to the same LoginService, replacing the stored login intent.
		loginIntent = new Intent(activity, LoginService.class);
		loginIntent.setAction("action_cancel");
		activity.startService(loginIntent);
	}

	@Override
	protected final void onGuestLogin() {
		// Page types 1, 4 and 5 only send the close event and close this screen; the others connect to the server first
		if (pageType == 4 || pageType == 1 || pageType == 5) {
			VMTVApp.getInstance().postEvent(
					new KeyValue("refresh.close.activity", null));
			activity.finish();
		} else {
            // A new dialog is shown on every call, even when a request is already pending and no
            // new one starts.
            connectDialog = new MessageDialog(activity);
            connectDialog.setCanceledOnTouchOutside(false);
            connectDialog.setCallback(new ConnectDialogListener(this));
            connectDialog.showMessage(R.string.server_connecting);

            if (!isConnecting) {
                isConnecting = true;

                // The parsed port goes both to the request and to ServerInfoCallback2, which
                // stores it in the saved server.
                int port = Integer.valueOf(serverPort);
                serverConnector.fetchServerInfo(new ServerInfoCallback2(this, port), serverIp, port, null);
            }
		}
	}

    @Override
    public final void saveServer(ServerInfo server) {
        String u = server.getUuid();
        String n = server.getName();
        String t = server.getDomain();
        String ip = server.getIp();
        int port = server.getPort();
        String proto = server.getProtocol();
        String version = server.getVersion();
        String vp = server.getVtxPort();
        String tp = server.getTcpPort();

        // Copies the server into an SStateInfo. The domain becomes service_type_ and the port a
        // decimal string, for example 8080 becomes "8080".
        SStateInfo si = new SStateInfo();
        si.device_uuid_ = u;
        si.device_name_ = n;
        si.service_type_ = t;
        si.service_hostip_ = ip;
        si.service_hostport_ = port + "";
        si.service_protocol_ = proto;
        si.service_version_ = version;
        si.service_vtxport = vp;
        si.service_tcpport = tp;
        NewSsdp.setCurrentServer(si);

        dismissDialog();
        dismissToast();
        // first_start is cleared before the home screen opens and this screen finishes.
        PreferenceStore.putBoolean("first_start", false);
        Intent in = new Intent();
        in.setClass(activity, HomeMovieBarActivity.class);
        activity.startActivity(in);
        activity.finish();
    }

    final void dismissDialog() {
        // isConnecting is cleared only when a dialog exists; ServerInfoCallback2 clears it itself
        // before calling here.
        if (connectDialog != null) {
            connectDialog.dismiss();
            isConnecting = false;
        }
    }
}
