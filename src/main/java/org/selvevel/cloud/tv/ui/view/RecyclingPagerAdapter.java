/*
 * PagerAdapter that reuses page views through a ViewRecycler. Destroyed pages go into scrap keyed
 * by their position, and instantiateItem offers a scrap view to getView for reuse. Each page
 * object is the view itself, so isViewFromObject tests identity.
 */
package org.selvevel.cloud.tv.ui.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter
{

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter()
    {
        this(new ViewRecycler());
    }

    private RecyclingPagerAdapter(ViewRecycler viewrecycler)
    {
        recycler = viewrecycler;
        // Calling clear builds the scrap arrays, which must exist before any get or add reaches
        // the recycler.
        viewrecycler.clear();
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Views are scrapped before the base call, so pages rebuilt after the change can reuse
        // them.
        recycler.moveActiveViewsToScrap();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // The scrap view is null when scrap is empty, and getView must then create a new view.
        View view = getView(i, recycler.getScrapView(i));
        viewgroup.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        View view = (View)obj;
        viewgroup.removeView(view);
        recycler.addScrapView(view, i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        boolean flag;
        if (view == obj)
            flag = true;
        else
            flag = false;
        return flag;
    }

    public abstract View getView(int i, View view);
}
