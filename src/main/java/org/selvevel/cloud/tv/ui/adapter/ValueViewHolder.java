/*
 * Caches a value row's label, check and icon views; ValueAdapter keeps it as the row's tag and is
 * recorded as its owner.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ValueViewHolder {
		public TextView label;
		public ImageView checkView;
		public ImageView iconView;
		final ValueAdapter owner;

		public ValueViewHolder(ValueAdapter owner) {
			this.owner = owner;
		}
}
