/*
 * Defines the callbacks an upload reports through across processes: a text message, a status code,
 * a progress percentage and an error code.
 */
package org.selvevel.cloud.tv.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IUploadInfo extends IInterface {
	
	public void reportMessage(String msg) throws RemoteException;
	public void reportStatus(int status) throws RemoteException;
	public void reportProgress(int percent) throws RemoteException;
	public void reportError(int error) throws RemoteException;

}
