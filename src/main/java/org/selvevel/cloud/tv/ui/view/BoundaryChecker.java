/*
 * Reports whether something sits at its start boundary or its end boundary.
 */
package org.selvevel.cloud.tv.ui.view;

public interface BoundaryChecker {
        boolean isAtStart();
        boolean isAtEnd();
}
