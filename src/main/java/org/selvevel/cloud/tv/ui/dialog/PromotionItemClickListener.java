package org.selvevel.cloud.tv.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import renterix.me.vms.lib.util.LogUtil;

final class PromotionItemClickListener implements AdapterView.OnItemClickListener {
	final PromotionDialog dialog;

 	PromotionItemClickListener(PromotionDialog popuppromotiondialog) {
		super();
		dialog = popuppromotiondialog;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		LogUtil.info("PlayExitDialog promotion_gridview：setOnItemClickListener position=" + position);
		// The dialog stays open here; only the OK and Cancel handlers dismiss it.
		dialog.listener.onItemSelected(position);
	}
}
