/*
 * Declares a function mapping one CurrentSubtitleSetting to a returned CurrentSubtitleSetting.
 */
package org.selvevel.lib.playto;

public interface EventFilter {
    public CurrentSubtitleSetting apply(CurrentSubtitleSetting callback);
}
