/*
 * Declares a single no-argument callback whose invoke method returns nothing.
 */
package org.selvevel.lib.playto;

public interface Action {
    void invoke();
}
