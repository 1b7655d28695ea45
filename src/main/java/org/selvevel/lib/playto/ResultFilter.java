/*
 * Declares a function taking a SubtitlesRequest and returning a SubtitlesRequest.
 */
package org.selvevel.lib.playto;

public interface ResultFilter {
	SubtitlesRequest apply(SubtitlesRequest callback);
}
