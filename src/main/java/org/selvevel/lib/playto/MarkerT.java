/*
 * Declares an empty interface; implementors gain no methods from it.
 */
package org.selvevel.lib.playto;

public interface MarkerT {
}
