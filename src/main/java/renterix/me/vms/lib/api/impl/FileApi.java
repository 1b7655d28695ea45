/*
 * Service client for log packaging, path lookups and local folder listing. Each remote method
 * builds a call object, sends it over the connection's current host and parses the response with
 * the same call object, returning null when no response comes back. listFiles touches only the
 * local file system, filtering entries with MediaFileFilter and ordering them with
 * FileSortComparator.
 */
package renterix.me.vms.lib.api.impl;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jsonrpc.api.call.SelveVel$GetIdFileByPath;
import jsonrpc.api.call.SelveVel$PackageVMSLog;
import jsonrpc.api.call.VideoLibrary$GetVdmIdByPath;
import jsonrpc.api.call.model.SelveVelMode$PackageLogModel;
import jsonrpc.api.connection.JsonRpcException;
import jsonrpc.api.connection.JsonRpcResponseException;

import org.codehaus.jackson.node.ObjectNode;

import renterix.me.vms.lib.api.LogService;

public final class FileApi extends BaseApi implements
		LogService {


	public FileApi(Context context) {
		super(context);
	}

	@Override
	public final SelveVelMode$PackageLogModel getPackageLog()
			throws IOException, JsonRpcException, JsonRpcResponseException {
		SelveVelMode$PackageLogModel result = null;
		SelveVel$PackageVMSLog call = new SelveVel$PackageVMSLog();
		ObjectNode request = call.getRequest();
		// A null response returns null rather than throwing.
		ObjectNode response = connectClient.invokeJsonNode(request);
		if (null == response) {
			return result;
		}
		call.setResponse(response);
		result = call.getResult();
		return result;
	}

	/**
	 * Lists the entries of a folder that pass the type filter, sorted.
	 */
	@Override
	public final List<File> listFiles(File folder, int sortby, int orderby,
			String type, boolean renterix) {
		List<File> result = null;
		// A null or missing folder gives an empty list, never null.
		if (folder == null || !folder.exists() || folder.getPath() == null) {
			result = new ArrayList<File>(0);
			return result;
		}
		MediaFileFilter filter = new MediaFileFilter(type, renterix);
		// File.listFiles returns null when the path is not a directory or cannot be read, and that
		// case also maps to an empty list below.
		File[] fileArray = folder.listFiles(filter);
		if (fileArray == null || fileArray.length == 0) {
			result = new ArrayList<File>(0);
			return result;
		}
		// The array view is copied into a new ArrayList, so the caller gets a resizable list not
		// backed by the array.
		List<File> filelist = Arrays.asList(fileArray);
		result = new ArrayList<File>(filelist.size());
		result.addAll(filelist);
		// FileSortComparator receives this instance along with sortby and orderby; the ordering
		// they select is decided there.
		Collections.sort(result, new FileSortComparator(this, sortby, orderby));
		return result;
	}

	/**
	 * Id of the file at a path.
	 * 
	 * @param name
	 *            path
	 */
	@Override
	public final Integer getIdFileByPath(String name) throws IOException,
			JsonRpcException, JsonRpcResponseException {
		Integer result = null;
		// name is sent as the path argument of the call, and the parsed result is cast to Integer.
		SelveVel$GetIdFileByPath call = new SelveVel$GetIdFileByPath(name);
		ObjectNode request = call.getRequest();
		ObjectNode response = connectClient.invokeJsonNode(request);
		if (null == response) {
			return result;
		}
		call.setResponse(response);
		result = (Integer) call.getResult();
		return result;
	}

	/**
	 * Vdm id of the file at a path.
	 * 
	 * @param name
	 *            path
	 * @return vdmid
	 */
	@Override
	public final String getLogText(String name) throws IOException, JsonRpcException,
			JsonRpcResponseException {
		String result = null;
		// This sends the VideoLibrary GetVdmIdByPath call for the path and returns its result cast
		// to String.
		VideoLibrary$GetVdmIdByPath call = new VideoLibrary$GetVdmIdByPath(
				name);
		ObjectNode request = call.getRequest();
		ObjectNode response = connectClient.invokeJsonNode(request);
		if (null == response) {
			return result;
		}
		call.setResponse(response);
		result = (String) call.getResult();
		return result;
	}
	
}
