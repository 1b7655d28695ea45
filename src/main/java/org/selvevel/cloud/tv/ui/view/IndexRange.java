/*
 * Run of count consecutive indices beginning at start, fixed at construction.
 */
package org.selvevel.cloud.tv.ui.view;

public final class IndexRange
{

    private int start;
    private int count;

    public IndexRange()
    {
        this(0, 0);
    }

    public IndexRange(int i, int j)
    {
        start = i;
        count = j;
    }

    public final int getStart()
    {
        return start;
    }

    public final int getEnd()
    {
        // The end is inclusive: start 5 with count 3 covers 5, 6 and 7, so the end is 7. With
        // count 0 the end is start - 1, so contains matches nothing.
        return (start + count) - 1;
    }

    public final int getCount()
    {
        return count;
    }

    public final boolean contains(int i)
    {
        return i >= start && i <= getEnd();
    }
}
