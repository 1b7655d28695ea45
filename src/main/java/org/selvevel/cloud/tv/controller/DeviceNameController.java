/*
 * Drives the first-run device naming screen, where the user enters a device name and an optional
 * second name and confirms to register the device through ClientInfoApi. onClick validates the
 * input, shows a wait dialog and calls fetchInteger with an AddClientCallback2 carrying the typed
 * name. onClientAdded finishes a successful registration by storing the name, clearing the
 * first-start flag and opening the home activity. Failures of "addClient" reach onError2, which
 * closes the dialog and shows a toast.
 */
package org.selvevel.cloud.tv.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

import jsonrpc.api.connection.RpcException;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.ui.activity.HomeMovieBarActivity;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.ClientInfoApi;
import renterix.me.vms.lib.util.NetworkUtils2;
import renterix.me.vms.lib.util.PlayerSession;

public class DeviceNameController extends AbstractController implements View.OnClickListener {

	static final String TAG = DeviceNameController.class.getSimpleName();

	private ClientInfoApi clientManager;

	View confirmButton;
	private EditText deviceNameEdit;
	private EditText name1905Edit;

	/**
	 * Stores the name under both the current and record keys and marks first start done, then
	 * finishes this activity so back does not return to the naming screen.
	 */
	static void onClientAdded(DeviceNameController controller, String deviceName) {
		controller.dismissWaitDialog();
		PreferenceStore.putString("current_device_name", deviceName);
		PreferenceStore.putString("device_name_record", deviceName);
		PreferenceStore.putBoolean("first_start", false);
		Intent intent = new Intent(controller.activity, HomeMovieBarActivity.class);
		controller.activity.startActivity(intent);
		controller.activity.finish();
	}

	public DeviceNameController(FragmentActivity context, Handler handler) {
		super(context, handler);
		clientManager = ServiceHolder.getUserService(context.getApplicationContext(), this);
	}

	@Override
	public final void init() {

	}

	public final void bindView(View root) {
		confirmButton = root.findViewById(R.id.button_device_name_confirm);
		deviceNameEdit = (EditText) root.findViewById(R.id.device_name_edit);
		name1905Edit = (EditText) root.findViewById(R.id.device_1905_name_edit);
		// Puts the cursor after any prefilled text so typing appends to it.
		deviceNameEdit.setSelection(deviceNameEdit.getText().length());
		confirmButton.setOnClickListener(this);
		confirmButton.setOnFocusChangeListener(new DeviceNameFocusListener(this));
	}

	public static void release() {

	}

	@Override
	public final void pause() {
		super.pause();

		// On pause the field is reset to the last saved device name, discarding unconfirmed edits;
		// with no saved name the field keeps what was typed.
		String deviceName = PreferenceStore.getString("current_device_name", "");

		if (deviceNameEdit != null && !TextUtils.isEmpty(deviceName)) {
			deviceNameEdit.setText(deviceName);
		}
	}

	@Override
	public final void resume() {
		super.resume();
	}

	@Override
	public final void onError2(Exception e, String funcName) {
		// Only failures of the addClient call are handled; each one closes the wait dialog, and
		// exceptions of other types get no toast.
		if ("addClient".equals(funcName)) {
			dismissWaitDialog();
			if (e instanceof NetworkException) {
				showToast(R.string.error_device_name_timeout);
			} else if (e instanceof RpcException) {
				showToast(R.string.error_device_name_failure);
			} else if (e instanceof IOException) {
				showToast(R.string.error_device_name_failure);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_device_name_confirm:
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard before any check, so it is closed however the click ends.
			inputMethodManager.hideSoftInputFromWindow(deviceNameEdit.getWindowToken(), 0);
			String deviceName = deviceNameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(deviceName)) {
				showToast(R.string.please_input_device_name);
				return;
			}

			// Registration needs a media source in the player session; without one the click stops
			// here with a toast.
			if (PlayerSession.getInstance().getMediaSource() == null) {
				showToast(R.string.activity_main_no_media_source);
				return;
			}

			String edit1905Name = name1905Edit.getText().toString().trim();
			if (!TextUtils.isEmpty(edit1905Name)) {
				// The optional second name must not start with 0 and may have at most 6
				// characters: "123" passes, while "0123" and "1234567" are rejected.
				if (edit1905Name.startsWith("0") || edit1905Name.length() > 6) {
					Toast.makeText(activity, R.string.toast_1905_name_error, Toast.LENGTH_LONG).show();
					return;
				}
				// Saved before the server call, so it stays stored even if registration then
				// fails.
				PreferenceStore.putString("name_1905_current", edit1905Name);
				PreferenceStore.putString("name_1905_record", edit1905Name);
			}
			showWaitDialog();

			final String name = deviceName;
			FragmentActivity activity2 = activity;
			final String ipAdress = NetworkUtils2.getLocalIpAddress();

			// The local IP address and the name are sent together; the callback gets this
			// controller and the same name for completing the registration.
			clientManager.fetchInteger(new AddClientCallback2(this, name), ipAdress, name);
			break;
		default:
			break;
		}
	}
}
