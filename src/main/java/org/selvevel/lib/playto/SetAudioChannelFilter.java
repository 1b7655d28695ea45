/*
 * Declares a function taking a SetAudioChannelCommand and returning a SetAudioChannelCommand.
 */
package org.selvevel.lib.playto;

public interface SetAudioChannelFilter {
	SetAudioChannelCommand apply(SetAudioChannelCommand callback);
}
