/*
 * Start, stop and release hooks that a controller implements.
 */
package org.selvevel.cloud.tv.controller;

public abstract interface ControllerLifecycle {

	public abstract void onStart();
	
	public abstract void onStop();

	public abstract void onRelease();
}
