/*
 * Declares a function taking a SetSubTitleCommand and returning a SetSubTitleCommand.
 */
package org.selvevel.lib.playto;

public interface SetSubTitleFilter {
	SetSubTitleCommand apply(SetSubTitleCommand callback);
}
