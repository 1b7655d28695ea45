/*
 * Mutable holder pairing a Typeface with an int style; the fields start as null and 0.
 */
package org.selvevel.cloud.tv.ui.view;

import android.graphics.Typeface;

public final class FontConfig
{

    public Typeface typeface;
    public int style;

    public FontConfig()
    {
    }
}
