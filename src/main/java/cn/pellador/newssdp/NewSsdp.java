package cn.pellador.newssdp;

import java.util.ArrayList;

public class NewSsdp {

	static {
		// Runs once when the class is first used. If the library cannot be loaded, class
		// initialization fails and none of the native methods below can be called.
		System.loadLibrary("vidonutils-jni");
	}

	/**
	 * Every method here is native, so the library loaded above must export a matching symbol for
	 * each one. Otherwise the first call to it throws UnsatisfiedLinkError.
	 */
	public static native void ssdpInit(String devicemodel,  String spmc, int protoVer);
	
	/*
	 * 启动
	 */
	public static native void start();

	/*
	 *  停止 
	 */
	public static native void stop();

	/*
	 * ssdp反初始化 
	 */
	public static native void ssdpUnInit();

	/**
	 * 网络状态发生变化时调用
	 */
	public static native void onNetworkStatusChanged();

	/**
	 * 主动去刷新局域网上的服务端
	 */
	public static native void refreshServersList();

	/**
	 * 获得服务器列表
	 * @return
	 */
	public static native ArrayList<SStateInfo> getServersList();

	/**
	 * 获得play to列表
	 * @return
	 */
	public static native ArrayList<SStateInfo> getPlayToList();

	/**
	 * 获得放大镜的服务器列表
	 * @return
	 */
	public static native ArrayList<SStateInfo> getFabServersList();
	
	/**
	 * 选择服务器项
	 * @param index
	 * @return
	 */
	public static native SStateInfo selectServer(int index, String pwd);

	
	/*
	 * 获取当前的服务端
	 */
	public static native SStateInfo getCurrentServer();

	/**
	 * 设置当前的服务端
	 * @param info
	 * @return
	 */
	public static native boolean setCurrentServer(SStateInfo info);

	/**
	 * 设置回调接口
	 * @param handler
	 * @return
	 */
	public static native boolean setCallBack(SsdpHandler handler);

	public static native boolean setPlayToCallBack(SsdpHandler handler);

	/**
	 * One server the discovery reports: its device, its service and where it listens. The port
	 * fields are decimal strings.
	 */
	public static class SStateInfo {
		public String device_uuid_;
		public String device_name_;
		public String service_type_;
		public String service_hostip_;
		public String service_hostport_;
		public String service_protocol_;
		public String service_version_;
		public String service_vtxport;
		public String service_tcpport;
		public String token_id_;

		public SStateInfo() {
		}

		/** A server can be connected to once it names its host and port. */
		public boolean IsLegal() {
			return service_hostip_ != null && service_hostip_.length() > 0
					&& service_hostport_ != null && service_hostport_.length() > 0;
		}
	}

	/** Called by the discovery when a server appears or goes away. */
	public interface SsdpHandler {
		void OnAddService(SStateInfo info);

		void OnRemoveService(SStateInfo info);
	}
}
