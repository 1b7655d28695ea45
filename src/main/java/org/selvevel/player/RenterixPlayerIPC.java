package org.selvevel.player;

/**
 * The player core's control interface as RenterixPlayerService hands it out.
 */
public class RenterixPlayerIPC extends IPlayCore.Stub {
}
