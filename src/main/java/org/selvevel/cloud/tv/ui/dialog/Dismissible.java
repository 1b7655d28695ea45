/*
 * Declares no methods, so implementing it only marks a type.
 */
package org.selvevel.cloud.tv.ui.dialog;

public interface Dismissible {
	
}
