/*
 * Drives an Android service that turns start intents into native login, auto-login, top-up, logout
 * and cancel calls, and turns their results into state codes pushed to LoginSubjectImpl. Each
 * request first validates its input, then starts a native call with a RenterixHandler. When the
 * native side reports a finished status, the handler reads the matching get*Result() value and
 * maps it to a LOGIN_* or REGISTER_* code. The loginState field and the cancelLogin and
 * cancelregister flags are shared by every request and callback. Bound clients reach the service
 * instance through MyBinder to call register, cancelRegister or the info getters.
 */
package org.selvevel.usercenter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

public class LoginService extends Service {
     
     public  static final String TAG = LoginService.class.getSimpleName();
     /**
      * Intent actions and extra keys read by onStartCommand; senders must use these exact strings.
      */
     public static final String ACTION_LOGING = "action_login";
     public static final String ACTION_LOGOUT = "action_logout";
     public static final String ACTION_CANCEL = "action_cancel";
     public static final String ACTION_AUTO_LOGIN = "action_auto_login";
     public static final String ACTION_REGISTER = "action_register";
     public static final String USERNAME_DATA = "username_data";
     public static final String PASSWARD_DATA = "passward_data";
     public static final String CHINA_DATA = "china_data";
     public static final String SERVER_IP = "server_ip";
     public static final String SERVER_PORT = "server_port";
     public static final String CLIENT_NAME = "client_name";
     public static final String EMAIL_DATA = "email_data";
     public static final String ACTION_TOPUPBYKEY = "action.topupbykey";
     public static final String ACTION_TOPUPBYCID = "action.topupbycid";
     public static final String TOPUP_DATA = "topup_data";
     
     /**
      * State codes published to LoginSubjectImpl for login and top-up, and stored in loginState.
      */
     public static final int LOGING = 0;
     public static final int LOGIN_SUCESS = 1;
     public static final int LOGIN_ERROR_USERNAME_NULL = 2;
     public static final int LOGIN_ERROR_PASSWORD_NULL = 3;
     public static final int LOGIN_ERROR_USER_OR_PASS= 4;
     public static final int LOGIN_ERROR_NETWORK= 5;
     public static final int LOGIN_ERROR_CHIPID = 6;
     public static final int LOGIN_ERROR_UNKONW = 7;
     public static final int LOGIN_CANCEL = 9;
     public static final int LOGIN_ERROR_EXIST = 22;
     public static final int LOGIN_ERROR_INVALIDSERVER = 23;
     public static final int LOGIN_ERROR_PASSWORDERROR = 24;
     public static final int LOGIN_ERROR_EXCEEDED = 25;
     public static final int LOGIN_ERROR_INVALIDPARAM = 21;
     public static final int LOGIN_ERROR_ROOMBEUSED = 26;
     
     /**
      * Register codes share numbers with the login codes (1 means success in both, 2 to 7 differ),
      * so a listener must know which operation it started to read a code.
      */
     public static final int REGISTER_SUCESS = 1;
     public static final int REGISTER_ERROR_USERNAME_NULL = 2;
     public static final int REGISTER_ERROR_USERNAME_LENGTH_FAIL = 3;//用户名长度验证失败
     public static final int REGISTER_ERROR_USERNAME_MATCH_FAIL = 4;//用户名匹配规则失败
     public static final int REGISTER_ERROR_EMAIL_NULL = 5;
     public static final int REGISTER_ERROR_EMAIL_MATCH_FAIL = 6;//E-mail匹配规则失败
     public static final int REGISTER_ERROR_PASSWORD_NULL = 7;
     public static final int REGISTER_ERROR_PASSWORD_LENGTH_FAIL = 8;//密码长度验证失败
     public static final int REGISTER_ERROR_PASSWORD_MATCH_FAIL = 9;//两次输入的密码不一致
     public static final int REGISTER_ERROR_USERNAME_EXIST = 10;//用户名已存在
     public static final int REGISTER_ERROR_EMAIL_EXIST = 11;//E-mail已存在
     public static final int REGISTER_ERROR_FOMART_FAIL = 12;
     public static final int REGISTER_ERROR_OTHER = 13;//其他错误

     /**
      * Published by the top-up paths when the key or cid is empty.
      */
     public static final int TOPUP_ERROR_VALUE_NULL = 8;
     
     /**
      * Last published login or top-up state; -1 until the first request sets LOGING or an error.
      */
     public int loginState = -1;
    
    
	/**
	 * Shared by every UserHandler and reset to false by each login, auto-login and top-up start,
	 * so a cancel only affects the request in flight.
	 */
	public boolean cancelLogin = false;
	public boolean cancelregister = false;
	
	private MyBinder myBinder = new MyBinder(this);
	/**
	 * Local IPv4 address from getLoca, refreshed before each login and sent to doLogin as the
	 * client IP; may be null.
	 */
	private String v_ip;
	
	
    /**
     * Operation 0 routes a finished status to loginResult, 1 routes it to topupResult; other
     * values publish nothing on a finished status.
     */
    public class UserHandler implements JNIRenterixUtils.RenterixHandler { 
        private int mOperation;
        private int mSucessEnum;
        private int mNetworkEnum;
        UserHandler(int operation)
        {
        	mOperation = operation;
        	mSucessEnum = JNIRenterixUtils.sSuccess;
        	mNetworkEnum = JNIRenterixUtils.sErrorNetwork;
        }
        
        /**
         * Reads the service-wide flag, so cancelling affects whichever login or top-up is running.
         */
        @Override
        public boolean isCanceled() {
        	return cancelLogin;
        }

        @Override
        public void workStatus(int state) {
        	Log.i(TAG,"workStatus state "+state);
        	
			// Statuses 1 to 4 (success, bad user/pass, chip id, network) mean the native call
			// finished and its detailed result can be fetched; anything else, such as sUnknown
			// (0), is treated as a failure.
			if ((state == JNIRenterixUtils.sErrorUserPass
					|| state == mSucessEnum || state == JNIRenterixUtils.sErrorChipId
					|| state == mNetworkEnum)&& !cancelLogin) {
        		if (mOperation == 0)
        			loginResult();
        		else if (mOperation == 1)
        			topupResult();
        	}
        	else{
        		// A cancel wins over the status: after ACTION_CANCEL even a success status
        		// publishes LOGIN_CANCEL.
        		if (cancelLogin)
        			loginState = LOGIN_CANCEL;
        		else
        			loginState = LOGIN_ERROR_UNKONW;
        		LoginSubjectImpl.getInstance().update(loginState);	
        	}
        	
        }
    }
    
    
    
    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    /**
     * Each action is handled on this call; with START_NOT_STICKY the system does not restart the
     * service with a null intent, and the null check covers any that arrive.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	if (intent != null) {
    	    final String action = intent.getAction();
    	    if (ACTION_AUTO_LOGIN.equals(action)) {
    	    	String serverIp = intent.getStringExtra(SERVER_IP);
    	    	String serverPort = intent.getStringExtra(SERVER_PORT);
    	    	String client_name = intent.getStringExtra(CLIENT_NAME);
                autoLogin(client_name,serverIp,serverPort);
            }else if(ACTION_LOGING.equals(action)){
            	// Clears a cancel left over from a previous request before starting a new login.
            	cancelLogin = false;
            	String client_name = intent.getStringExtra(CLIENT_NAME);
            	String name = intent.getStringExtra(USERNAME_DATA);
            	String password = intent.getStringExtra(PASSWARD_DATA);
            	String serverIp = intent.getStringExtra(SERVER_IP);
            	String serverPort = intent.getStringExtra(SERVER_PORT);
            	boolean isChina = intent.getBooleanExtra(CHINA_DATA, false);
            	login(serverIp,serverPort,name,password,client_name,isChina);
            }else if (ACTION_TOPUPBYKEY.equals(action)){
            	cancelLogin = false;
            	String key = intent.getStringExtra(TOPUP_DATA);
                topupByKey(key);
            }else if (ACTION_TOPUPBYCID.equals(action)){
            	cancelLogin = false;
            	String cid = intent.getStringExtra(TOPUP_DATA);
                topupByCid(cid);
            }
            else if (ACTION_CANCEL.equals(action)){
            	// Only sets the flag and state; the running native call sees it through isCanceled
            	// and workStatus, and nothing is published here.
            	cancelLogin = true;
            	loginState = LOGIN_CANCEL;
            }
            else if (ACTION_LOGOUT.equals(action)){
            	JNIRenterixUtils.logout();
            }
        }
    	return Service.START_NOT_STICKY;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    	LoginLog.i(TAG + " onDestroy ");

    }
    
    /**
     * Logs in again with the first stored user record; if getUserInfo finds none, nothing is sent
     * and no state is published.
     */
    public void autoLogin(String client_name,String serverIp,String serverPort){
    	v_ip = getLoca(getApplicationContext());
    	cancelLogin = false;
    	JNIRenterixUtils.UserInfo userInfo = getUserInfo();
    	if(userInfo !=null){
    	   boolean isOnline = userInfo.isOnline;
    	   LoginLog.i(TAG + " isOnline " + isOnline);
    	   loginState = LOGING;
    	   int country = userInfo.countrycode;
    	   LoginLog.i(TAG + " country " + country);
    	   String Username = userInfo.username;
    	   String passward = userInfo.password;
    	   LoginLog.i(TAG + " username " + Username);
    	    // Country code 1 is kept; any other stored value, including 0, is replaced by
    	    // CountryCode_Others (300).
    	    if(country == 1){
				JNIRenterixUtils.setCountryCode(country);
			}else{
				JNIRenterixUtils.setCountryCode(JNIRenterixUtils.CountryCode_Others);
			}
    	   // The stored password is passed as stored, without the MD5 step that login applies, and
    	   // the device name doubles as the device label.
    	   JNIRenterixUtils.doLogin(serverIp,serverPort,Username, passward , client_name , v_ip , "moviesbar" , client_name , new UserHandler(0));
    	   // Publishes LOGING right after starting the native call; the final state comes later
    	   // through UserHandler.workStatus.
    	   LoginSubjectImpl.getInstance().update(loginState);
    	}
    	
    }
    
    /**
     * Uses only the first element of the native array; null or an empty array both give null.
     */
    public JNIRenterixUtils.UserInfo getUserInfo(){
    	JNIRenterixUtils.UserInfo[] info = JNIRenterixUtils.getUserInfo();
    	if(info ==null || info.length == 0){
    	  return null;
    	}
    	return info[0];
    }
    
    /** 获取某种类型的购买用户信息*/
    public JNIRenterixUtils.LicenseInfo getLicenseInfo(){
    	// Returns the native license record as is, possibly null.
    	JNIRenterixUtils.LicenseInfo info = JNIRenterixUtils.getLicenseInfo();
    	if(info == null){
      	  return null;
      	}
    	
    	return info;
    }
    
    /**
     * Polling alternative to LoginSubjectImpl; returns -1 before any request.
     */
    public int getLogiState(){
    	return loginState;
    }
    
    /**
     * 用户登录
     * @param serverIp 服务器地址
     * @param serverPort 服务器端口
     * @param Username 用户名
     * @param passward 密码
     * @param device_name 设备名称
     * @param isChina 是否中国
     */
    private void login(String serverIp,String serverPort,String Username, String passward,String device_name,boolean isChina) {
    	// Resolved before validation, so v_ip is refreshed even when the request is rejected.
    	v_ip = getLoca(getApplicationContext());
    	String client_type = "moviesbar";
    	loginState = LOGING;
        // An empty username is reported before the password is checked; in either case doLogin is
        // not called and the error code is published below.
        if(TextUtils.isEmpty(Username)){
        	loginState = LOGIN_ERROR_USERNAME_NULL;
        }else if(TextUtils.isEmpty(passward)){
        	loginState = LOGIN_ERROR_PASSWORD_NULL;
        }else{        	
            // The server receives the 32-character lowercase hex MD5 of the password, not the
            // plain text; stringToMD5 may return null.
            String pas_data = stringToMD5(passward);
            if(isChina){
            	JNIRenterixUtils.setCountryCode(1);
            }else{
            	JNIRenterixUtils.setCountryCode(JNIRenterixUtils.CountryCode_Others);
            }
            JNIRenterixUtils.doLogin(serverIp,serverPort,Username, pas_data, device_name, v_ip , client_type , device_name , new UserHandler(0));
        }
        LoginLog.i(TAG + "loginState" + loginState);
        // Publishes either the validation error or LOGING; on LOGING the real outcome follows from
        // the handler.
        LoginSubjectImpl.getInstance().update(loginState);
    }
    
    /**
     * Top-up shares loginState, cancelLogin and the LOGIN_* codes with login, and UserHandler(1)
     * routes its result to topupResult.
     */
    private void topupByKey(String key){
    	loginState = LOGING;
    	if(TextUtils.isEmpty(key)){
    		loginState = TOPUP_ERROR_VALUE_NULL;
    	}else{
    	    JNIRenterixUtils.topupByKey(key,new UserHandler(1));
    	}
    	LoginSubjectImpl.getInstance().update(loginState);
    }
    
    private void topupByCid(String cid){
    	loginState = LOGING;
    	if(TextUtils.isEmpty(cid)){
    		loginState = TOPUP_ERROR_VALUE_NULL;
    	}else{
    	    JNIRenterixUtils.topupByCid(cid,new UserHandler(1));
    	}
    	LoginSubjectImpl.getInstance().update(loginState);
    }
    
    
    /**
     * 用户注册
     * @param username
     * @param email
     * @param password
     * @param password1
     * @param isChina
     */
    public void register(String username,String email,String password,String password1,boolean isChina){
    	// Each register call clears an earlier cancel. Checks run in order and publish only the
    	// first failure: empty username, username length 3 to 25 after trim, username pattern,
    	// empty email, email pattern, empty password, password length 6 to 18 after trim, then
    	// equality with password1. For example "ab" gives REGISTER_ERROR_USERNAME_LENGTH_FAIL and
    	// "1abc" gives REGISTER_ERROR_USERNAME_MATCH_FAIL.
    	cancelregister = false;
    	if(TextUtils.isEmpty(username)){
    		LoginSubjectImpl.getInstance().update(REGISTER_ERROR_USERNAME_NULL);
    	}else{ 
    		 username = username.trim();
        	 if(username.length()<3 || username.length()>25){
        		 LoginSubjectImpl.getInstance().update(REGISTER_ERROR_USERNAME_LENGTH_FAIL);
        	 }else{
        		 // Must start with a letter and continue with letters, digits or underscores only.
        		 String regex="^[a-zA-Z][a-zA-Z0-9_]*$";
        		 if(!username.matches(regex)){
        			 LoginSubjectImpl.getInstance().update(REGISTER_ERROR_USERNAME_MATCH_FAIL);
        		 }else{
        			 if(TextUtils.isEmpty(email)){
        		         LoginSubjectImpl.getInstance().update(REGISTER_ERROR_EMAIL_NULL);
        		     }else{
        		    	 email = email.trim();
        		    	 // Accepts a local part of letters, digits, _ - . and a domain of dotted
        		    	 // labels ending in 2 to 4 letters, or a bracketed numeric form ending in
        		    	 // 1 to 3 digits.
        		    	 String emailRegex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        		    	 if(!email.matches(emailRegex)){
        		    		 LoginSubjectImpl.getInstance().update(REGISTER_ERROR_EMAIL_MATCH_FAIL);
        		    	 }
        		    	 else{
        		    		 if(TextUtils.isEmpty(password)){
              		             LoginSubjectImpl.getInstance().update(REGISTER_ERROR_PASSWORD_NULL);
        		    		 }else{
        		    			 password = password.trim();
        		    			 // Lengths outside 6 to 18 characters, counted after trimming, go
        		    			 // to the else branch that publishes
        		    			 // REGISTER_ERROR_PASSWORD_LENGTH_FAIL.
        		    			 if(!(password.length()<6 || password.length() >18)){
        		    				 // Both entries are compared trimmed, so "secret1 " and
        		    				 // "secret1" count as equal.
        		    				 if(!password.trim().equals(password1.trim())){
        		    					 LoginSubjectImpl.getInstance().update(REGISTER_ERROR_PASSWORD_MATCH_FAIL);
        		    				 }else{
        		    					 if(isChina){
        		    					    	JNIRenterixUtils.setCountryCode(1);
        		    				     }else{
        		    				    	JNIRenterixUtils.setCountryCode(JNIRenterixUtils.CountryCode_Others);
        		    				     }
        		    					 String pas_data = stringToMD5(password);
        		    					 LoginLog.i(TAG + "renterixRegiste start");
        		    					 // Nothing is published when the request starts; the only
        		    					 // register outcome comes from registerResult in this
        		    					 // callback.
        		    					 JNIRenterixUtils.renterixRegiste(username, email, pas_data,new JNIRenterixUtils.RenterixHandler(){
        		    						 public boolean isCanceled() {
        		    						        return cancelregister;
        		    						 }
        		    						 public void workStatus(int what) {
        		    						        LoginLog.i(TAG + "RegisterService what " + what);
        		    						        // After cancelRegister the finished result is
        		    						        // dropped and no state is published.
        		    						        if(cancelregister){
        		    						        	return ;
        		    							    }else{
        		    							    	registerResult();
        		    							    }
        		    						    }
        		    					 });
        		    				 }
        		    			   }else{
        		    				   LoginSubjectImpl.getInstance().update(REGISTER_ERROR_PASSWORD_LENGTH_FAIL);
        		    			}
        		    			 
        		    		 }
        		    	 }
        		     }
        		 }
        		 
        	 }
     	
     }

    }
    
    
    /**
     * Sets the flag read by the register callback's isCanceled and workStatus; it does not touch
     * login or top-up.
     */
    public void cancelRegister(){
    	cancelregister = true;
    }
 
    
    
    /**
     * Holds the service weakly so a bound client does not keep it alive; getService returns null
     * once the service has been collected.
     */
    public static class MyBinder extends Binder {
        WeakReference<LoginService> mService;
     
        public MyBinder(LoginService service) {
            mService = new WeakReference<LoginService>(service);
        }
     
        public LoginService getService() {
            return mService.get();
        }
    }
    
    /**
     * Maps the native top-up result to LOGIN_* codes: 0 to LOGIN_ERROR_USER_OR_PASS (4), 1 to
     * LOGIN_SUCESS (1), 2 to LOGIN_ERROR_NETWORK (5), and 100 or any other value to
     * LOGIN_ERROR_UNKONW (7).
     */
    final void topupResult(){
    	int result = JNIRenterixUtils.getTopupResult();
    	
    	switch(result){
    	 case JNIRenterixUtils.ResultCode_Failed:
    		 loginState = LOGIN_ERROR_USER_OR_PASS;
    		 break;
    	 case JNIRenterixUtils.ResultCode_Success:
    		 loginState = LOGIN_SUCESS; 
    		 break;   
    	 case JNIRenterixUtils.ResultCode_NetworkError:  ///Network error
    		 loginState = LOGIN_ERROR_NETWORK;  
    		 break;
    	 case JNIRenterixUtils.ResultCode_Unknown:
    		 default:
    			 loginState = LOGIN_ERROR_UNKONW; 
    	}
    	LoginLog.i(TAG + "loginState" + loginState);
    	LoginSubjectImpl.getInstance().update(loginState);
    	
    }
    /**
     * Maps the AppErr_* code to a login state, for example 0 gives LOGIN_SUCESS, 1002 gives
     * LOGIN_ERROR_EXIST (22) and 1100 gives LOGIN_ERROR_NETWORK (5).
     */
    final void loginResult(){
    	int result = JNIRenterixUtils.getLoginResult();
    	LoginLog.i(TAG + "loginstatus" + result);
    	switch(result){
    	 case JNIRenterixUtils.AppErr_Theaterbar_Login_Exist:
    		 loginState = LOGIN_ERROR_EXIST;
    		 break;
    	 case JNIRenterixUtils.AppErr_Theaterbar_Login_InvalidServer:
    		 loginState = LOGIN_ERROR_INVALIDSERVER;
    		 break;
    	 case JNIRenterixUtils.AppErr_Theaterbar_Login_Exceeded:
    		 loginState = LOGIN_ERROR_EXCEEDED;
    		 break;
    	 case JNIRenterixUtils.AppErr_Theaterbar_Login_UserOrPasswordError:
         // An invalid parameter (1001) is reported the same as a wrong user name or password
         // (1004).
         case JNIRenterixUtils.AppErr_Theaterbar_InvalidParam:
    		 loginState = LOGIN_ERROR_USER_OR_PASS;
    		 break;
    	 case JNIRenterixUtils.AppErr_Normal:
    		 loginState = LOGIN_SUCESS; 
    		 break;   
    	 case JNIRenterixUtils.AppErr_Theaterbar_Network__Err:  ///Network error
    		 loginState = LOGIN_ERROR_NETWORK;  
    		 break;
    	 case JNIRenterixUtils.AppErr_Theaterbar_RoomBeUsed: //房间被占用
 			 loginState = LOGIN_ERROR_ROOMBEUSED;  
 			 break;
    		 // Codes with no case, such as 1006 or 1101, become LOGIN_ERROR_UNKONW.
    		 default:
    			 loginState = LOGIN_ERROR_UNKONW; 
    	}
    	LoginLog.i(TAG + "loginState" + loginState);
    	LoginSubjectImpl.getInstance().update(loginState);
    }
    
    /**
     * Only four native statuses have their own code; any other status, such as network error (5),
     * leaves the REGISTER_ERROR_OTHER default.
     */
    final void registerResult(){
    	int result = JNIRenterixUtils.getRenterixRegisteResult();
    	int state = REGISTER_ERROR_OTHER;
    	switch(result){
    	 case JNIRenterixUtils.RegisteStatus_Existed_Username:
    		 state = REGISTER_ERROR_USERNAME_EXIST;
    		 break;
    	 case JNIRenterixUtils.RegisteStatus_Existed_Email:
    		 state = REGISTER_ERROR_EMAIL_EXIST;
    		 break;
    	 case JNIRenterixUtils.RegisteStatus_Success:
    		 state = REGISTER_SUCESS;
    		 break;
    	 case JNIRenterixUtils.RegisteStatus_Fomart_Error:
    		 state = REGISTER_ERROR_FOMART_FAIL;
    		 break; 
       }
    	
        LoginLog.i(TAG + "registerResult" + result);
        LoginSubjectImpl.getInstance().update(state);
    }
    
    /**
     * Returns the UTF-8 MD5 digest as lowercase hex, or null if the algorithm or encoding is
     * unavailable.
     */
    private String stringToMD5(String str) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // Each of the 16 digest bytes becomes two hex characters, so the result is 32 characters
        // long.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF turns a signed byte into 0 to 255 (-1 becomes 255, "ff"); values below 0x10
            // get a leading zero, so 0x0A gives "0a" and not "a".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
    
    /**
     * Returns the first IPv4 address that is not loopback, in the order interfaces and addresses
     * are enumerated.
     */
    private  String getLoca(Context context){
    	 try {  
    	    if (NetworkInterface.getNetworkInterfaces() != null) {
    	        for (Enumeration<NetworkInterface> en = NetworkInterface  
    	                .getNetworkInterfaces(); en.hasMoreElements();) {  
    	            NetworkInterface intf = en.nextElement();  
    	            for (Enumeration<InetAddress> enumIpAddr = intf  
    	                    .getInetAddresses(); enumIpAddr.hasMoreElements();) {  
    	                InetAddress inetAddress = enumIpAddr.nextElement();  
    	                if (!inetAddress.isLoopbackAddress()  
    	                        && inetAddress instanceof Inet4Address) {  
    	                    return inetAddress.getHostAddress().toString();  
    	                }  
    	            }  
    	        }  
    	    }
    	 } catch (SocketException ex) {  
    	        ex.printStackTrace();  
    	}  
    	// Reached when no interface has a non-loopback IPv4 address or when a SocketException is
    	// caught.
    	return null;
    }

}
