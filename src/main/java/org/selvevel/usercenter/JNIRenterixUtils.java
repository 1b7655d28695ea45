package org.selvevel.usercenter;

import java.util.ArrayList;

/*
 * 用户登录.登出.注册接口。
 * 
 * init(JNIRenterixUtils.Config config)                         初始化vidonutils库。参数为初始化结构体JNIRenterixUtils.Config。
 * doLogin(String serverIp, String serverPort, String Username, String passward,String device_name,final String client_ip,final String client_type,String device_label,RenterixHandler handler)                        登录。输入账号密码。
 * logout()                                                  登出用户。
 * getLoginResult()                                          获取登录接口返回值。
 * boolean isFunctionAvailable(int funID);                   判断某功能是否可用。
 * renterixRegiste(String username ,String email ,String password,final RenterixHandler handler)    注册用户。输入账号，邮箱，密码。
 * getRenterixRegisteResult()                                   获取注册接口返回值。
 * JNIRenterixUtils.UserInfo[] getUserInfo()                    获取用户信息。
 * JNIRenterixUtils.Code[]  getAvailableCode()                  获取当前可用激励码信息。
 * updateClientInfo(String password,String repassword,String address,String contact,String remark,final RenterixHandler handler)
 * 更新账户信息。		                                     password为修改密码，repassword为修改密码的重复输入密码
 * getUpdateClientInfoResult();获取返回信息。
 * checkVersion(JNIRenterixUtils.VersionCheckInfo info,RenterixHandler handler)
 * sendLog(JNIRenterixUtils.ConfigSendLog config,RenterixHandler handler)
 * getSendLogResult()
 * deinit()//销毁之前调用
 * sendLogSync(JNIRenterixUtils.ConfigSendLog config)           发送log	
 * 
 * RenterixHandler类：异步接口的结果通过handler回调。
 * 
 * topupByKey(String key,final RenterixHandler handler)        影视吧充值key。
 * topupByCid(String cid,final RenterixHandler handler)         影视吧充值cid。
 * getTopupResult()                                         影视吧充值返回值。
 * ArrayList<JNIRenterixUtils.ServerDeviceInfo> getLoginServerList()   手动充值后，返回的局域网设备列表。*/
public class JNIRenterixUtils {
	// Init with int value and flags 
	public static final int sUnknown = 0; 	
	public static final int sSuccess = 1;
	public static final int sErrorUserPass = 2; 	
	public static final int sErrorChipId = 3;
	public static final int sErrorNetwork = 4;
	public static final int UpdateNone = 0;
	public static final int UpdateAvail = 1;
	
	public static final String CLIENT_STATE_IDLE = "0";
	public static final String CLIENT_STATE_INUSE = "1";
	public static final String CLIENT_STATE_CLEAN = "2";
	

	//功能码
	public static final int SUPPORT_BD_NAV =  101;
	public static final int SUPPORT_HD_AUDIO =  102;						//高清音频
	
	//国家码
	public static final int CountryCode_Unkown = 0;
	public static final int CountryCode_China = 1;
	public static final int CountryCode_Others = 300;					//Other Countries
		
	public static final int RegisteStatus_Existed_Username = 0,			//用户名已存在
							 RegisteStatus_Existed_Email = 1,				//邮箱已存在
							 RegisteStatus_Fomart_Error = 2,				//格式错误
							 RegisteStatus_Error_Other = 3,				//其他错误
							 RegisteStatus_Error_Network = 5,				//网络错误
							 RegisteStatus_Error_Exception = 6,			//服务器异常
							 RegisteStatus_Success = 7;					//注册成功
	
	public static final int ResultCode_Failed = 0,
							ResultCode_Success = 1,
							ResultCode_NetworkError = 2,
							ResultCode_Unknown = 100;
	
	//更新版本状态
	public static final int VersionCheckStatus_Failed = 0,
							VersionCheckStatus_Success = 1,
							VersionCheckStatus_NetworkError = 2;
	
    //国际版等级/普通用户类型
    public static final int LicenseType_Free = 1,
    						LicenseType_Advanced = 2,
    						LicenseType_Ultimate = 3,
    						LicenseType_Customised = 4,
    						LicenseType_Flash = 5;

    /**
     *  Theaterbar 错误码
     */
    public static final int ERR_THEATERBAR = 1000;
    public static final int AppErr_Normal = 0;
    public static final int AppErr_Theaterbar_InvalidParam = 1001;				//无效参数
    public static final int AppErr_Theaterbar_Login_Exist = 1002;				//登录设备已存在
    public static final int AppErr_Theaterbar_Login_InvalidServer = 1003;		//无效服务器
    public static final int AppErr_Theaterbar_Login_UserOrPasswordError = 1004;	//用户名或密码错误
    public static final int AppErr_Theaterbar_Login_Exceeded = 1005;			//超过最大连接数
    public static final int AppErr_Theaterbar_Update_UserNotExistt = 1006;		//用户不存在
    public static final int AppErr_Theaterbar_Del_Device_Err = 1007;			//删除设备失败
    public static final int AppErr_Theaterbar_RoomBeUsed = 1008;				//房间正在被使用
    public static final int AppErr_Theaterbar_Network__Err = 1100;				//网络错误
    public static final int AppErr_Theaterbar_Header__Err = 1101;				//请求头错误
    
  //设置页面返回的信息
	public static class UserInfo {
		public long userID;										//系统分配的用户ID
		public String username;									//用户名
		public String password;									//密码
		public String email;									//注册邮箱
		public int countrycode;									//国家码
		public long registerTime;								//注册时间
		public long lastLoginTime;								//最后登录时间
		public boolean isOnline;								//是否在线	
	};		

	public static class LicenseInfo {
		public int userID;										//系统分配的用户ID
		public int type;										//用户类型
		public long expiryTime;										//到期时间
	};
	
	//可用激励码信息
	public static class Code {
		public int funcode;
		public long expire_timestamp;
	};
	
	// Function information: id, isAvailable.
	public static class FunctionInfo{
	    public String  m_strfucID;
	    public boolean m_bIsAvailable = false;
	}
	
	//记录服务器版本信息
	public static class VersionCheckInfo {		
		public boolean internalDebug = false;
		public String clientType = "";						//客户端类型标识
		public String currentVersion = ""; 					//当前版本，如:"1.1.22160.1600"
		public String language = "";  							//语言标识，中文:"zh-CN" 英文:"en-US"
		public String serverIP = "";
		public int serverPort = 0;
	};
	
	public static class VersionCheckResult {		
		public int currentVersionState = 0; 				//版本检测状态 0-None 1-Update Avail.
		public int checkVersionResult = 0; 					//版本检测结果
		
		public String newestVersion = "";					//最新版本号
		public boolean forceUpdate = false;					//是否强制升级
		public String clientDownloadAddress = "";
		public String newestVersionContent_zh = "";
		public String newestVersionContent_en = "";
		public int state = 0;								//0-None 1-Update Avail.
		public int checkStatus = 0;							//VersionCheckStatus_*
		public String strUrl = "";							//下载地址
		public String versionName = "";
		public String versionCode = "";
		public String changeLog = "";
		public long nSize = 0;								//文件大小
	};
	
	public static class ConfigSendLog {
		public String filedir = "";
		public String filename = "";
		public String userInfo = "";
		public long userInfoLength = 0;
		public String softwareVersion = "";
		public String username = "";
		public String useremail = "";
		public String productname = "";
		public String content = "";
		public String tempdir = "";
		public java.util.List<String> fileList;
	};
	//登陆界面配置接口。
	public static class Config {
		public String mDLNAServerName = ""; // DLNAServerName
		public String mDLNAServerVersion = ""; // DLNA组件版本
		public String mDLNAServerPort = ""; // DLNAServerPort
		public String mDLNAServerDescriptionPath = ""; // DLNAServerDescriptionPath
		public String mDLNAServerThumbnailRegex = ""; // DLNAServerThumbnailRegex
		// mb90 config pathes
		public String mMb90BinPath = ""; // CommonLib_boot9Path
		public String mMb90ConfigPath = ""; // CommonLib_configPath
		public String crtpath = "";
		public String writabledir = "";

	};

    //异步接口的结果回调: workStatus(sSuccess) 表示操作完成, 结果由对应的 get*Result() 读取。
    public interface RenterixHandler {
        void workStatus(int status);
        boolean isCanceled();
    };

	//手动充值后返回的局域网设备。
	public static class ServerDeviceInfo {
	};

    /** 
      *               服务接口
     **/
	public static native int getLicenseType();	
	public static native int getCountryCode();
	public static native boolean setCountryCode(int code);
    public native static boolean init(Config config);
    public native static boolean isFunctionAvailable(int function);
    public native static ArrayList<FunctionInfo> getFunctionList();
    public native static void deinit();
    
    /** 
	  *               登录接口
	 **/
	public native static int getLoginResult();
	public native static boolean doLogin(String serverIp, String serverPort, String Username, String passward,String device_name,final String client_ip,
			final String client_type,String device_label,RenterixHandler handler);
	public native static boolean logout();
	
	/** 
	  *               手动切换服务器
	 **/
	public native static boolean topupByKey(String key,final RenterixHandler handler);
	public native static boolean topupByCid(String cid,final RenterixHandler handler);    
	public native static int getTopupResult();
	
    public native static ArrayList<ServerDeviceInfo> getLoginServerList();
    public native static UserInfo[] getUserInfo();
    public native static UserInfo getCurrentUserInfo();
    
    public native static LicenseInfo getLicenseInfo();
    public native static Code[] getAvailableCode();
    
    /** 
	  *               注册接口
	 **/
	public native static int getRenterixRegisteResult();
	public native static int renterixRegiste(String username,String email,String password,final RenterixHandler handler);

	/** 
	  *           账户信息更新接口
	 **/
	public native static int updateClientInfo(String password,String repassword,String address,String contact,String remark,final RenterixHandler handler);
	public native static int getUpdateClientInfoResult();
	
	/** 
	  *               升级提示接口
	 **/
	public native static int checkVersion(VersionCheckInfo info,RenterixHandler handler);
	public native static VersionCheckResult getCheckVersionResult();
	
	/** 
	  *               发送log
	 **/
	public native static int sendLogSync(ConfigSendLog config);
	public native static int sendLog(ConfigSendLog config,RenterixHandler handler);
	public native static int getSendLogResult();
    
    // Load library when class first used.
	static {
        java.lang.System.loadLibrary("vidonutils-jni");
	}
	
}
