/*
 * Selects what DPAD left and right do in ArcProgressFragment: SCALE resizes the display region,
 * and MOVE shifts margin between top and bottom.
 */
package org.selvevel.cloud.tv.ui.fragment;

enum ScaleMode { SCALE, MOVE }
