/*
 * Interface with no members, so implementing it only tags a type.
 */
package org.selvevel.cloud.tv.ui.view;

public interface TouchMarker
{
}
