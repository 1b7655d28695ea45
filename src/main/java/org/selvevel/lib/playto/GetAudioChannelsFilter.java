/*
 * Declares a function taking a GetAudioChannelsCommand and returning a GetAudioChannelsCommand.
 */
package org.selvevel.lib.playto;

public interface GetAudioChannelsFilter {
	GetAudioChannelsCommand apply(GetAudioChannelsCommand callback);
}
