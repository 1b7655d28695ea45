package renterix.me.vms.lib.util;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Xml;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import jcifs.smb.SmbFile;

import org.selvevel.pellador.XFile;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UploadService extends Service {
	
	protected UploadHandler handler;
	protected Looper looper;
	private String playFilePath;
	
	@Override
	public void onCreate() {
		super.onCreate();
		HandlerThread ht = new HandlerThread("UploadService");
		ht.start();
		// The looper is kept so onDestroy can quit the thread; quit discards any upload still
		// queued.
		looper = ht.getLooper();
		handler = new UploadHandler(this, looper);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if ( intent != null && "action.upload".equals(intent.getAction()) ) {
			String uploadPath = intent.getStringExtra("ext.uploadpath");
			String name = intent.getStringExtra("ext.name");
			String type = intent.getStringExtra("ext.type");
			String host = intent.getStringExtra("action.host");
			int port = intent.getIntExtra("action.port", 0);
			// Kept on the instance and read by uploadFile when it runs, not when the task is
			// queued.
			playFilePath = intent.getStringExtra("ext.playfilepath");
			handler.post(new SubtitleUploadTask(this,uploadPath,type,name,host,port));
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		if ( looper != null ) looper.quit();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Returns the MD5 of the file at uploadPath as 32 uppercase hex characters, or null if opening
	 * or reading fails. type must be "SMB", "local" or "nfs"; any other value reads nothing and
	 * yields the hash of empty input.
	 */
	static String computeMd5(String uploadPath ,String type) {
		String md5_str = null;
		char md5String[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
				'F'};
		byte[] buffer = new byte[1024];
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			if ( "SMB".equals(type)) {
				SmbFile smbFile = new SmbFile(uploadPath);
				smbFile.exists();
				InputStream inStream = smbFile.getInputStream();
				try {
					int n;
					while((n = inStream.read(buffer, 0, 1024)) != -1) {
						md5.update(buffer, 0, n);
					}
				} finally {
					inStream.close();
				}
			} else if ( "local".equals(type)) {
				File file = new File(uploadPath);
				InputStream inStream = new FileInputStream(file);
				try {
					int n;
					while((n = inStream.read(buffer, 0, 1024)) != -1) {
						md5.update(buffer, 0, n);
					}
				} finally {
					inStream.close();
				}
			} else if ( "nfs".equals(type)) {
				XFile nfs = new XFile("nfs://");
				nfs.open(uploadPath);
				byte[] bytes = nfs.read(1024);
				while( bytes != null ) {
					md5.update(bytes, 0, bytes.length);
					// A read shorter than 1024 bytes marks the end; a file whose size is a
					// multiple of 1024 ends only when read returns null.
					if ( bytes.length < 1024 ) break;
					bytes = nfs.read(1024);
				}
				nfs.release();
			}
		} catch ( Exception e) {
			e.printStackTrace();
			return null;
		}
		byte datas[] = md5.digest();
		StringBuilder builder = new StringBuilder(2 * datas.length);
		for(int i = 0; i < datas.length; i++) {
			byte  b  =  datas[i];
			// Each byte becomes two hex digits, and masking first keeps negative bytes in range:
			// byte 0xFA gives (0xFA & 0xF0) >>> 4 = 15, so 'F', and 0xFA & 0x0F = 10, so 'A'.
			builder.append(md5String[(b & 0xf0) >>> 4]);
			builder.append(md5String[b & 0x0f]);
		}
		md5_str = builder.toString();
		return md5_str;
	}
	
	/**
	 * Returns the parsed reply name, or null when the connection, the copy or the reply fails, or
	 * when the status is not 200. Only the connect step has a 5000 ms timeout.
	 */
	final String uploadFile(String uploadPath ,String name ,String host, int port, String type) {
		LogUtil.info("UploadService --- uploadForSmb");
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream in = null;
		long length = 0L;
		String re = null;
		try {
			String end = "\r\n";
			String urlStr = "http://" + host + ":" + port + "/upload";
			URL url = new URL(urlStr);
			conn= (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST"); // 设置请求方式
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Accept","*/*"+end);
			conn.setConnectTimeout(5000);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			OutputStream outPut = conn.getOutputStream();
			if ( outPut == null ) return re;
			out = new BufferedOutputStream(outPut);
			if ("SMB".equals(type)) {
				SmbFile smbFile = new SmbFile(uploadPath);
				smbFile.exists();
				length = smbFile.length();
				in = smbFile.getInputStream();
			} else if ("local".equals(type)) {
				File file = new File(uploadPath);
				length = file.length();
				in = new FileInputStream(file);
			} else if ("nfs".equals(type)) {
				// For NFS only the size is read here; the bytes are streamed later through a
				// second XFile handle.
				XFile nfs = new XFile("nfs://");
				XFile.FileInfo info = new XFile.FileInfo();
				nfs.getFileInfo(uploadPath, info);
				length = info.fileSize;
				nfs.release();
			}
			StringBuffer sb = new StringBuffer();
			sb.setLength(0);
			sb.append("<uploadHead>");
			sb.append("<filetype>").append("subtitle").append("</filetype>");
			sb.append("<length>").append(length).append("</length>");
			sb.append("<srcFullName>").append(name).append("</srcFullName>");
			// The header carries the byte count taken from the source, the given name and the
			// stored playFilePath.
			sb.append("<playfilepath>").append(playFilePath).append("</playfilepath>");;
			sb.append("</uploadHead>");
			out.write(sb.toString().getBytes());
			out.write(end.getBytes());
			if ("nfs".equals(type)) {
				XFile nfs = new XFile("nfs://");
				nfs.open(uploadPath);
				byte[] bytes = nfs.read(1024);
				while( bytes != null ) {
					out.write(bytes, 0, bytes.length);
					if ( bytes.length < 1024 ) break;
					bytes = nfs.read(1024);
				}
				out.flush();
				nfs.release();
			} else {
				byte[] buff = new byte[1024 * 1024];
				int length1;
				while ((length1 = in.read(buff, 0, 1024 * 1024)) != -1) {
					out.write(buff, 0, length1);
				}
				out.flush();
			}
			int ret = conn.getResponseCode();
			if (ret == 200) {
				// The source stream is closed here because in is then reassigned to the reply
				// stream, which finally closes.
				if ( in != null ) in.close();
				in = conn.getInputStream();
				re = parseUploadResponse(in);
			} 
		} catch (IOException e) {
			e.printStackTrace();
		} catch ( OutOfMemoryError e) {
			// out of memory: give up, the result stays null
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if ( in != null ) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if ( out != null ) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		LogUtil.info("UploadService --- reslut" + re);
		return re;
	}
	
	/**
	 * Walks the whole reply and returns the first attribute of each uploadResData start tag, so
	 * the last such tag wins. It returns null if no such tag appears or the XML is malformed, and
	 * closes the stream itself.
	 */
	private static String parseUploadResponse(InputStream in) throws IOException {
		String name = null;
		String nameStr = "uploadResData";
		XmlPullParser pullParser = Xml.newPullParser();
		try {
			pullParser.setInput(in, "UTF-8");
			int event = pullParser.getEventType();
			while ( event != XmlPullParser.END_DOCUMENT ) {
				switch(event) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						if ( nameStr.equals(pullParser.getName()) ) {
							name = pullParser.getAttributeValue(0);
						}
						break;
					case XmlPullParser.END_TAG:
				}
				event = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return name;
	}
}
