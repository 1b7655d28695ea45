/*
 * Keeps detached views in SparseArrays keyed by position so that a pager can reuse them. clear
 * must run first, because it creates the single scrap array and sets the type count to 1. Views
 * enter scrap through addScrapView or moveActiveViewsToScrap. getScrapView removes and returns one
 * view, preferring an exact position match.
 */
package org.selvevel.cloud.tv.ui.view;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public final class ViewRecycler
{

    private int viewTypeCount;
    /**
     * Holds one scrap array per view type. After clear there is exactly one, the same instance as
     * currentScrapViews.
     */
    private SparseArray scrapViews[];
    private SparseArray currentScrapViews;
    /**
     * Active views and their types share indexes; a type below 0 marks a view that is dropped
     * rather than scrapped.
     */
    private View activeViews[] = new View[0];
    private int activeViewTypes[] = new int[0];

    public ViewRecycler()
    {
    }

    public final void clear()
    {
        SparseArray newScrapViews[] = new SparseArray[1];
        for (int i = 0; i <= 0; i++)
            newScrapViews[i] = new SparseArray();

        viewTypeCount = 1;
        currentScrapViews = newScrapViews[0];
        scrapViews = newScrapViews;
    }

    /**
     * Both branches end in pollViewFromArray, so the result is null when the chosen scrap array is
     * empty.
     */
    final View getScrapView(int i)
    {
        View view = null;
        if (viewTypeCount != 1)
        {
            if (scrapViews.length > 0)
                view = pollViewFromArray(scrapViews[0], i);
        } else
        {
            view = pollViewFromArray(currentScrapViews, i);
        }
        return view;
    }

    /**
     * put replaces any view already stored at the same position, and the accessibility delegate is
     * cleared on API 14 and up.
     */
    final void addScrapView(View view, int i)
    {
        if (viewTypeCount != 1)
            scrapViews[0].put(i, view);
        else
            currentScrapViews.put(i, view);
        if (Build.VERSION.SDK_INT >= 14)
            view.setAccessibilityDelegate(null);
    }

    final void moveActiveViewsToScrap()
    {
        View views[] = activeViews;
        int types[] = activeViewTypes;
        boolean multipleTypes;
        SparseArray scrap;
        int j;
        SparseArray arrays[];
        int k;
        if (viewTypeCount > 1)
            multipleTypes = true;
        else
            multipleTypes = false;
        scrap = currentScrapViews;
        for (j = -1 + views.length; j >= 0; j--)
        {
            View view = views[j];
            if (view != null)
            {
                int type = types[j];
                // Each active slot is emptied before its view is filed, so a second call finds
                // nothing left to move.
                views[j] = null;
                types[j] = -1;
                boolean recyclable;
                if (type >= 0)
                    recyclable = true;
                else
                    recyclable = false;
                if (recyclable)
                {
                    if (multipleTypes)
                        scrap = scrapViews[type];
                    scrap.put(j, view);
                    if (Build.VERSION.SDK_INT >= 14)
                        view.setAccessibilityDelegate(null);
                }
            }
        }

        // Trim each scrap array down to the number of active views
        k = activeViews.length;
        j = viewTypeCount;
        arrays = scrapViews;
        // Example: 5 scrap entries and 3 active slots remove the 2 highest keys, because
        // SparseArray keeps its keys ascending. With no active slots, every entry is removed.
        int i = 0;
        do
        {
            if (i >= j)
                return;
            SparseArray array = arrays[i];
            int size = array.size();
            int extra = size - k;
            int index = size - 1;
            int removed = 0;
            while (removed < extra) 
            {
                array.remove(array.keyAt(index));
                removed++;
                index--;
            }
            i++;
        } while (true);
    }

    /**
     * Takes the entry whose key equals the position, and otherwise the entry with the highest key.
     * With keys 0, 2 and 5, position 2 gives the view at 2 and position 3 gives the one at 5. An
     * empty array gives null.
     */
    private static View pollViewFromArray(SparseArray array, int i)
    {
        int j = array.size();
        View view;
        if (j > 0)
        {
            int k;
            for (k = 0; k < j; k++)
            {
                int key = array.keyAt(k);
                view = (View)array.get(key);
                if (key == i)
                {
                    array.remove(key);
                    return view;
                }
            }

            view = (View)array.valueAt(j - 1);
            array.remove(array.keyAt(j - 1));
        } else
        {
            view = null;
        }
        return view;
    }
}
