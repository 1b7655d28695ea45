/*
 * Declares an empty interface with no methods; an implementer gains only the type.
 */
package org.selvevel.cloud.tv.ui.view;

public interface Marker {
}
