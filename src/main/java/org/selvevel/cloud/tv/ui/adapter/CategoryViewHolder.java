/*
 * Caches a category row's label view. CategoryAdapter keeps it as the row's tag and is recorded as
 * its owner.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.TextView;

public final class CategoryViewHolder {
	public TextView label;
	final CategoryAdapter owner;

	public CategoryViewHolder(CategoryAdapter owner) {
		this.owner = owner;
	}
}
