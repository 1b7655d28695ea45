/*
 * Callback interface that receives the chosen letter as a String.
 */
package org.selvevel.cloud.tv.ui.view;

public interface LetterSelectListener
{

    public abstract void onLetterSelected(String s);
}
