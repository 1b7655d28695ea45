/*
 * The two ways the picture-adjust keys act: scaling or vertical moving.
 */
package org.selvevel.cloud.tv.ui.fragment;

enum DisplayMode {
    /**
     * Scale.
     */
    SCALE,

    /**
     * Move.
     */
    MOVE;
}
