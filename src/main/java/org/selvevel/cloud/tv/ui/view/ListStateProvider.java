/*
 * Exposes paging and status flags: next, previous, empty, loading and scrolling.
 */
package org.selvevel.cloud.tv.ui.view;

public interface ListStateProvider {
    public boolean hasNext();

    public boolean hasPrevious();

    public boolean isEmpty();
    public boolean isLoading();
    public boolean isScrolling();
}
