/*
 * Callback interface with one no-argument method, onComplete.
 */
package org.selvevel.cloud.tv.ui.view;

public interface CompletionListener
{

    public abstract void onComplete();
}
