/*
 * One process-wide instance keeps observers in registration order and calls each one's update in
 * turn with the published state.
 */
package org.selvevel.usercenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each state LoginService publishes to every registered observer, on the publishing thread.
 */
public class LoginSubjectImpl {

	private static final LoginSubjectImpl instance = new LoginSubjectImpl();

	/**
	 * Copy-on-write lets an observer register or remove itself during update; the running loop
	 * keeps its snapshot.
	 */
	private final List<Observer> observers = new CopyOnWriteArrayList<Observer>();

	public static LoginSubjectImpl getInstance() {
		return instance;
	}

	public void rigisterObserver(Observer observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void removeObserver(Observer observer) {
		observers.remove(observer);
	}

	public void update(int state) {
		for (Observer observer : observers) {
			observer.update(state);
		}
	}
}
