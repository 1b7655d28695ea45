/*
 * Declares no methods, so implementing it adds only the type.
 */
package org.selvevel.cloud.tv.ui.fragment;

public interface SettingsListener {
}
