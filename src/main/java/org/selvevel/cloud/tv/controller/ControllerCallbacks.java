/*
 * Declares a public interface with no methods, usable only as a marker type.
 */
package org.selvevel.cloud.tv.controller;

public interface ControllerCallbacks {
}
