/*
 * Runs the feedback screen. It binds the views, lets the user edit an account name and email
 * through an edit activity, and on submit sends log files through JNIRenterixUtils.sendLog. When
 * the player session has a media source, it first asks the config service for a server log
 * package; LogPackageTask and LogDownloadTask may download that package into the Log cache
 * directory before sendLogReport runs. SendLogHandler reports the result and uses the dismissed
 * flag, which the wait dialog's dismissal sets, as its cancel signal.
 */
package org.selvevel.cloud.tv.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.AppUrls;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.settings.SysUtils;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.cloud.tv.ui.fragment.EditTextFragment;
import org.selvevel.usercenter.JNIRenterixUtils;
import renterix.me.vms.lib.manager.ServiceHolder;
import renterix.me.vms.lib.network.NetworkException;
import renterix.me.vms.lib.rpc.callback.PackageLogApi;
import renterix.me.vms.lib.util.CacheDirUtils;
import renterix.me.vms.lib.util.IoUtils;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.PlayerSession;

public final class FeedbackController extends
		AbstractController implements DialogInterface.OnDismissListener,
		View.OnClickListener {

	private Button websiteButton;
	private Button forumButton;
	private TextView accountView;
	private TextView emailLabel;
	private TextView titleView;
	private TextView emailView;
	private TextView serverView;
	private TextView logHintView;
	Button submitButton;
	Button logButton;
	/**
	 * Set when the wait dialog is dismissed and cleared at the start of each sendLogReport.
	 * SendLogHandler.isCanceled returns it.
	 */
	boolean dismissed = false;
	/**
	 * Account text and email text are captured on submit and read later by the log tasks when they
	 * send the report.
	 */
	String titleText;
	String emailText;
	/**
	 * Set by init from SysUtils.isReplaceIconInstalled. bindViews uses it to choose between the
	 * skin-package strings and the local resources, so init must run before bindViews.
	 */
	private boolean loggedIn;
	private JNIRenterixUtils.RenterixHandler sendLogHandler = new SendLogHandler(this);
	private PackageLogApi logRequester;
	/**
	 * Shared player session. Its media source decides whether a server log is requested and which
	 * extra log files are attached.
	 */
	PlayerSession serverManager;

	public FeedbackController(FragmentActivity activity, Handler handler) {
		super(activity, handler);
		logRequester = ServiceHolder.getConfigService(activity, this);
		serverManager = PlayerSession.getInstance();
	}

	@Override
	public void init() {
		loggedIn = SysUtils.isReplaceIconInstalled(activity);
	}
	
	/**
	 * Looks up the views, wires the click and focus listeners, and sets the texts. It also
	 * reassigns AppUrls.homeUrl and forumUrl, which onClick later opens.
	 */
	public void bindViews(View parent){
		websiteButton = (Button)parent.findViewById(R.id.website_address);
		websiteButton.setOnClickListener(this);
		// The buttons first show the current AppUrls values. Only the loggedIn branch below
		// updates the button texts after reassigning the URLs.
		websiteButton.setText(AppUrls.homeUrl);
		forumButton = (Button)parent.findViewById(R.id.forum_address);
		forumButton.setOnClickListener(this);
		forumButton.setText(AppUrls.forumUrl);
		accountView = (TextView)parent.findViewById(R.id.account_name);
		emailLabel = (TextView)parent.findViewById(R.id.email_title);
		emailView = (TextView)parent.findViewById(R.id.email_address);
		titleView = (TextView)parent.findViewById(R.id.account_title);
		serverView = (TextView)parent.findViewById(R.id.server_account_title);
		logHintView = (TextView)parent.findViewById(R.id.log_hint_text);
		logButton = (Button)parent.findViewById(R.id.view_log_button);
		logButton.setOnClickListener(this);
		submitButton = (Button)parent.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		LinearLayout accountLayout = (LinearLayout)parent.findViewById(R.id.account_layout);
		LinearLayout emailLayout =(LinearLayout)parent.findViewById(R.id.email_layout);
		accountLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		accountLayout.requestFocus();
		submitButton.setOnFocusChangeListener(new FirstButtonFocusListener(
				this));
		logButton.setOnFocusChangeListener(new SecondButtonFocusListener(this));
		
		if(loggedIn){
			// In this branch each text is looked up by key in the named resource package through
			// SkinResources.getString2, with a local string id passed along.
			String feedbackName = SkinResources.getString2(activity,
					"org.renterix.resource.cloudtvreplaceicon", 
					"feedback_prompt_login_account_text", 
					R.string.feedback_prompt_login_account);
			String emailLabelText = SkinResources.getString2(activity,
					"org.renterix.resource.cloudtvreplaceicon", 
					"feedback_email_address_text",
					R.string.feedback_email_address);
			String accountText = SkinResources.getString2(activity,
					"org.renterix.resource.cloudtvreplaceicon", 
					"feedback_account_text", 
					R.string.feedback_account);
			AppUrls.homeUrl = SkinResources.getString2(activity,
					"org.renterix.resource.cloudtvreplaceicon", 
					"about_official_website_address_text", 
					R.string.about_official_website_address);
			AppUrls.forumUrl = SkinResources.getString2(activity,
					"org.renterix.resource.cloudtvreplaceicon", 
					"about_official_website_forum_address_text", 
					R.string.about_official_website_address);
			if(websiteButton != null){
				websiteButton.setText(AppUrls.homeUrl);
			}
			
			if(forumButton != null){
				forumButton.setText(AppUrls.forumUrl);
			}
			// The forum button and the log hint are hidden only in this branch.
			forumButton.setVisibility(View.INVISIBLE);
			logHintView.setVisibility(View.INVISIBLE);
			serverView.setText(feedbackName);
			accountView.setText(accountText);
			emailLabel.setText(emailLabelText);
		}else{
			AppUrls.homeUrl = activity.getString(R.string.feedback_home_url);
			AppUrls.forumUrl = activity.getString(R.string.about_official_website_forum);
		}
		
		
	}
	
	public void setAccount(String account){
		if(titleView != null){
			titleView.setText(account);
		}
	}
	
	public void setEmail(String email){
		if(titleView != null){
			emailView.setText(email);
		}
	}
	
	/**
	 * Reacts only to failures of the getServerLogPath action. A NetworkException shows
	 * fetch_wifi_list_failure and any other exception shows send_feedback_failure; both cases
	 * close the wait dialog first.
	 */
	@Override
	public void onError2(Exception ex, String action) {
		if("getServerLogPath".equals(action)){
			if(ex instanceof NetworkException){
				dismissWaitDialog();
				showToast(R.string.fetch_wifi_list_failure);
			}else{
				dismissWaitDialog();
				showToast(R.string.send_feedback_failure);
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches by view id. Exceptions from starting the link and log-viewer activities are
		// caught and ignored, so the screen stays unchanged.
		if(v.getId() == R.id.website_address){
			try {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.setData(Uri.parse(AppUrls.homeUrl.trim()));
				activity.startActivity(i);
			} catch (Exception e) {
			}
		}else if(v.getId() == R.id.forum_address){
			try {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.setData(Uri.parse(AppUrls.forumUrl.trim()));
				activity.startActivity(i);
			} catch (Exception e) {
			}
		}else if(v.getId() == R.id.view_log_button){
			try{
				// Opens playercore.log from the Log cache directory with the com.android.browser
				// package. If that package has no launch intent, the null intent throws at
				// setAction and the catch ignores it.
				File LogFile = CacheDirUtils.getCacheDirectory(activity, "/Log");
				if(LogFile != null){
					String packageName = "com.android.browser";
					Intent i = activity.getPackageManager()
							.getLaunchIntentForPackage(packageName);
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse("file://"+LogFile+"/playercore.log"));
					activity.startActivity(i);
				}
				
			}catch(Exception e){
			}
		}else if(v.getId() == R.id.submit_button){
			// Submit needs at least one of account or email. If both are empty, only a toast is
			// shown.
			titleText = titleView.getText().toString();
			emailText = emailView.getText().toString();
			if(TextUtils.isEmpty(titleText) && TextUtils.isEmpty(emailText)){
				showToast(R.string.input_email_and_username);
			}else{
				// Dismissing the wait dialog marks this send as canceled through onDismiss.
				showWaitDialog();
				if(waitDialog != null){
					waitDialog.setOnDismissListener(this);
				}
				LogUtil.info("OfficialAnswerController==sendLog====cur server=="+serverManager.getMediaSource());
				// With a media source, the server log package is requested first and
				// LogPackageTask continues to sendLogReport. Without one, the report is sent at
				// once.
				if(serverManager.getMediaSource() != null){
					LogUtil.info("OfficialAnswerController==sendLog==domain=="+serverManager.getMediaSource().getDomain());
					logRequester.fetchPackageLog(new LogPackageTask(this));
				}else{
					sendLogReport(titleText,emailText,getAppVersion());
				}
				
			}
		}else if(v.getId() == R.id.account_layout){
			// Both layouts open EditTextFragment inside FragmentManagerActivity with request code
			// 0 and pass the current text for editing. Return text type 6 is sent for the account
			// and 7 for the email.
			String feedbackName = SkinResources.getString2(activity,
					"org.renterix.resource.cloudtvreplaceicon", 
					"feedback_account_text", 
					R.string.feedback_account);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name",
					EditTextFragment.class.getName());
			i.putExtra("edit_text_return_text_type", 6);
			i.putExtra("edit_text_title", feedbackName);
			i.putExtra("edit_text_title_text", titleView.getText().toString());
			activity.startActivityForResult(i, 0);
		}else if(v.getId() == R.id.email_layout){
			Intent i = new Intent(Intent.ACTION_VIEW);
			i = new Intent(activity, FragmentManagerActivity.class);
			i.putExtra("fragment_name",
					EditTextFragment.class.getName());
			i.putExtra("edit_text_return_text_type", 7);
			i.putExtra("edit_text_title",activity.getResources().getString(R.string.feedback_email_address));
			i.putExtra("edit_text_title_text", emailView.getText().toString());
			activity.startActivityForResult(i, 0);
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		dismissed = true;
	}
	
	/**
	 * Returns this app's versionName, or an empty string if the package lookup throws
	 * NameNotFoundException.
	 */
	final String getAppVersion() {
		PackageManager packageManager = activity.getPackageManager();
		PackageInfo packageInfo;
		String versionName = "";

		try {
			packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * Builds and sends the upload request. It resets dismissed first so an earlier dismissal does
	 * not cancel this send. It then collects every regular file in the Log cache directory except
	 * .nomedia.
	 */
	void sendLogReport(String title,String email,String appVersion) {
		dismissed = false;
		File tempDir = CacheDirUtils.getCacheDirectory(activity, "/temp");
		List<String> fileList = new ArrayList<String>();
		File logFilesDir = CacheDirUtils.getCacheDirectory(activity, "/Log");
		if(logFilesDir != null){
			File[] files = logFilesDir.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				File f = files[i];
				if (f.isFile() && !".nomedia".equals(f.getName())) {
					fileList.add(f.getAbsolutePath());
				}
			}
		}
		
		if(serverManager.getMediaSource() != null){
			String domain = serverManager.getMediaSource().getDomain();
			LogUtil.info("OfficialAnswerController==domain=="+domain);
			// For any domain other than vms or vms2, three log paths under the org.selvevel.server
			// app's external Android/data directory are added by path.
			if(!"vms".equals(domain) && !"vms2".equals(domain)){
				File exineLogDir = new File(
						new File(Environment.getExternalStorageDirectory(),
								"Android"), "data");
				File vms2File = new File(new File(exineLogDir,
						"org.selvevel.server"),
						"files/.renterix/profile/VMS2.log");
				File analysisFile = new File(new File(exineLogDir,
						"org.selvevel.server"),
						"files/.renterix/profile/MediaAnasysis.log");
				File mediacoreFile = new File(new File(exineLogDir,
						"org.selvevel.server"),
						"files/.renterix/profile/mediacore.log");
				fileList.add(vms2File.getAbsolutePath());
				fileList.add(analysisFile.getAbsolutePath());
				fileList.add(mediacoreFile.getAbsolutePath());
			}
		}
		
		
		// 获取错误文件
		File errorFile = new File("data/anr/traces.txt");
		// The trace file is added only if it exists. Its path is relative, so File resolves it
		// against the process's current directory.
		if (errorFile.exists()) {
			fileList.add(errorFile.getAbsolutePath());
		}

		JNIRenterixUtils.ConfigSendLog configSendlog = new JNIRenterixUtils.ConfigSendLog();
		configSendlog.username = title;
		configSendlog.useremail = email;
		configSendlog.softwareVersion = appVersion;
		configSendlog.productname = "Renterix Theater";
		configSendlog.content = "";
		// An empty string is passed when no temp cache directory is available.
		configSendlog.tempdir = (tempDir != null ? tempDir.getAbsolutePath() : "");
		configSendlog.fileList = fileList;
		// Progress and the result come back through sendLogHandler, which reads dismissed through
		// isCanceled.
		JNIRenterixUtils.sendLog(configSendlog, sendLogHandler);
	}
	
	/**
	 * Called after a successful send. Deletes regular files in the Log cache directory except
	 * .nomedia and names ending in .log. For example, a downloaded pkg.zip is deleted but
	 * playercore.log is kept.
	 */
	public void clearLogFiles(){
		File LogFile = CacheDirUtils.getCacheDirectory(activity, "/Log");
		if(LogFile != null){
			File[] files = LogFile.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				File f = files[i];
				if (f.isFile() && !".nomedia".equals(f.getName())) {
					if(!f.getName().endsWith(".log"))
						f.delete();
				}
			}
		}
		
	}
	
	public void downloadLog(String url){
		 InputStream is = null;
		 FileOutputStream fos = null;
		try {
			File logFile = CacheDirUtils.getCacheDirectory(activity, "/Log");
			String filename = url.substring(url.lastIndexOf("/")+1);
			File saveFile = new File(logFile,filename);
			if(saveFile.exists()){
				saveFile.delete();
			}
			URL ur = new URL(url);
			is = ur.openConnection().getInputStream();
			byte[] buf = new byte[1024];
			int hasRead = 0;
			fos = new FileOutputStream(saveFile);
			while((hasRead = is.read(buf)) != -1){
				fos.write(buf, 0, hasRead);
			}
			fos.flush();
		}catch (MalformedURLException e) {
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			IoUtils.closeQuietly(fos);
			IoUtils.closeQuietly(is);
		}
	}

}
