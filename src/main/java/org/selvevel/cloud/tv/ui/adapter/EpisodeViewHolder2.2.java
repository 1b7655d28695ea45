/*
 * Holds the number label of one episode row, kept in the row's tag.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.widget.TextView;

final class EpisodeViewHolder2 {
	final EpisodeAdapter2 owner;

	TextView numberView;

    EpisodeViewHolder2(EpisodeAdapter2 owner) {
        this.owner = owner;
    }
}
