/*
 * Network queries for the device: a local IPv4 address, whether Wi-Fi, Ethernet or any active
 * network is up, and a hardware address read from shell output. The helpers are stateless and
 * independent of one another. The only chained call is ensureNetworkConnected, which turns a false
 * result from the Wi-Fi/Ethernet check into a NetworkException. Failures in the address lookups
 * are printed and give null or an empty string instead of propagating.
 */
package renterix.me.vms.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

import renterix.me.vms.lib.network.NetworkException;

public final class NetworkUtils2 {
	/**
	 * 获取非本地IPv4地址
	 * 
	 * @return IPv4地址
	 */
	public static String getLocalIpAddress() {
		try {
			if (NetworkInterface.getNetworkInterfaces() != null) {
				Enumeration<NetworkInterface> en = NetworkInterface
						.getNetworkInterfaces();
				// Returns the first non-loopback IPv4 address in the order the interfaces and
				// their addresses are enumerated, so with several such addresses the result
				// depends on that order. It returns null when none exists or a SocketException
				// occurs.
				while (en.hasMoreElements()) {
					NetworkInterface nif = en.nextElement();
					Enumeration<InetAddress> inet = nif.getInetAddresses();
					while (inet.hasMoreElements()) {
						InetAddress ip = inet.nextElement();
						if (!ip.isLoopbackAddress()
								&& ip instanceof Inet4Address) {
							return ip.getHostAddress().toString();
						}
					}
				}
			}

		} catch (SocketException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 判断是否有可用的网络连接
	 * 
	 * @param context
	 * @return 状态
	 */
	public static boolean isWifiOrEthernetConnected(Context context) {
		// Checks every entry the ConnectivityManager knows, not just the active one. Type names
		// are lower-cased with Locale.US so that "WIFI" and "wifi" match alike, and the first
		// connected Wi-Fi or Ethernet entry ends the scan with true.
		ConnectivityManager cm =(ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] ni = cm.getAllNetworkInfo();

			if (ni != null) {
				for (int i = 0; i < ni.length; i++) {
					String type = ni[i].getTypeName().toLowerCase(Locale.US);
					if (type.equals("wifi") && ni[i].isConnected()) {
						return true;
					}
					if (type.equals("ethernet") &&ni[i].isConnected()) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * 验证网络是否连接
	 * 
	 * @param context
	 * @throws NetworkException
	 */
	public static void ensureNetworkConnected(Context context)
			throws NetworkException {
		final boolean connected = isWifiOrEthernetConnected(context);
		if (!connected) {
			throw new NetworkException();
		}
	}

	/**
	 * 判断可是网络可用
	 * 
	 * @param context
	 * @return 状态
	 */
	public static boolean isActiveNetworkAvailable(Context context) {
		// A null context gives false. The check uses isAvailable on the active network rather than
		// isConnected, so it can differ from the connected-state checks above.
		boolean result = false;

		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable()) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * 判断以太网是否连接
	 * 
	 * @param context
	 * @return 状态
	 */
	public static boolean isEthernetConnected(Context context) {
		ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null NetworkInfo, meaning no Ethernet type is reported, counts as not connected.
		NetworkInfo networkInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

		if (networkInfo == null) {
			return false;
		} else {
			return networkInfo.isConnected();
		}
	}

	public static String getMacAddress() {
		Process process = null;
		String macStr = "";
		try {
			// Reads the whole standard output one byte at a time, casting each byte to a char.
			// Only the first "HWaddr" in the output is used.
			process = Runtime.getRuntime().exec("busybox ifconfig");
			InputStream errIs = process.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(errIs);

			StringBuffer baInfo = new StringBuffer();
			while (true) {
				int read = bis.read();
				if (read == -1) {
					break;
				}
				baInfo.append((char) read);
			}
			String trim = baInfo.toString();

			int hwAddrStart = trim.indexOf("HWaddr");
			// The address is taken 7 characters past the marker (six letters plus one space) and
			// spans 18 characters. For example, a marker at index 100 gives substring(107, 125).
			// Output shorter than that, or with no marker, returns the empty string.
			if (hwAddrStart < 0 || trim.length() < hwAddrStart + 7 + 18) {
				return macStr;
			}
			macStr = trim.substring(hwAddrStart + 7, hwAddrStart + 7 + 18);
			LogUtil.info("NetWorkUtils  mac " + macStr);
			// Colons become dashes, and the trailing character of the 18-character slice is
			// removed by trim when it is whitespace.
			macStr = macStr.replace(":", "-");
			macStr = macStr.trim();
		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			if (process != null) {
				try {
					// exitValue throws while the process is still running; its streams are closed
					// and it is destroyed in any case. An IOException leaves the empty string as the result.
					process.exitValue();
				} catch (IllegalThreadStateException e) {
					// still running: kill it
					try {
						if (process != null)
							process.destroy();
					} catch (Exception ignored) {
					}
				}
				IoUtils.closeQuietly(process.getOutputStream());
				IoUtils.closeQuietly(process.getInputStream());
				IoUtils.closeQuietly(process.getErrorStream());
				process.destroy();
			}
		}
		LogUtil.info("NetWorkUtils  mac " + macStr);
		return macStr;
	}

}
