/*
 * Empty interface that declares no methods and no constants.
 */
package org.selvevel.cloud.tv.ui.view;

public interface EmptyMarkerTwo {
}
