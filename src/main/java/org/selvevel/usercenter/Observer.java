package org.selvevel.usercenter;

/**
 * Told every login, top-up or registration state LoginService publishes through LoginSubjectImpl.
 */
public interface Observer {
	void update(int state);
}
