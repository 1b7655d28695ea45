/*
 * Declares a function taking a GetChapterCommand and returning a GetChapterCommand.
 */
package org.selvevel.lib.playto;

public interface GetChapterFilter {
	GetChapterCommand apply(GetChapterCommand callback);
}
