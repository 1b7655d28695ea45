/*
 * Wheel-based selection dialog that loads a list of strings into the inherited adapter when it is
 * created. Item clicks are routed through a ScreenSaverTimeListener built on this dialog. Callers
 * set the items and any of four listeners, which are held in package-private fields, before the
 * dialog is first created.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import renterix.me.vms.lib.util.ListUtil;

public final class ListSelectDialog extends WheelSelectDialog {

    private List<String> items;
    OnDurationListener selectListener;
    OnTimeSelectedListener cancelListener;
    OnTwoValueListener confirmListener;
    OnIntervalListener extraListener;

    public ListSelectDialog(Context context, int position) {
        super(context, position);
        // Stores the position in the inherited field after the super constructor has run.
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The items reach the adapter only here. setItems must therefore run before the dialog is
        // first created; later calls are not passed to the wheel by this class.
        bindWheel();
        adapter.setItems(items, true);
        wheelView.setOnItemClickListener(new ScreenSaverTimeListener(this));
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Copies the array's elements into a new ArrayList, whereas the List overload keeps the
     * caller's list as is.
     */
    public void setItems(String[] itemsAry) {
        List<String> items = ListUtil.newArrayList(itemsAry);
        this.items = new ArrayList<String>(items);
    }

    public void setSelectListener(OnDurationListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setConfirmListener(OnTwoValueListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(OnTimeSelectedListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setExtraListener(OnIntervalListener extraListener) {
        this.extraListener = extraListener;
    }

}
