package org.selvevel.cloud.tv.event;

/**
 * Told when the user closes everything with the HOME key.
 */
public interface CloseListener {

	void onClose();
}
