/*
 * Declares a provider whose supply method returns a MediaAudioInfo instance.
 */
package org.selvevel.lib.playto;

public interface CommandSupplier {
    public MediaAudioInfo supply();
}
