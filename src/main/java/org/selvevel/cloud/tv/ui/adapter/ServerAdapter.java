/*
 * Server list adapter. It shows each ServerInfo's name, rewriting the part in parentheses to
 * "localhost" or to the server's IP. It also marks with a check the server whose entry in
 * PlayerSession.cacheFlags is true. A marked row is disabled and becomes the only entry in the
 * inherited selectedPositions. Rows fall into three view types: first, last and middle.
 */
package org.selvevel.cloud.tv.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import renterix.me.server.model.ServerInfo;
import renterix.me.vms.lib.util.LogUtil;
import renterix.me.vms.lib.util.Md5Utils;
import renterix.me.vms.lib.util.PlayerSession;

public final class ServerAdapter extends BaseListAdapter<ServerInfo> {
	
	private boolean editing = false;
	/**
	 * Kept apart from the inherited selectedPosition; -1 means no selection, and getView does not
	 * read it.
	 */
	private int selectedPosition4 = -1;
	
	public ServerAdapter(Context context) {
		super(context);
	}

	public final void clearEditing() {
		editing = false;
	}
	
	@Override
	public final void setSelectedPosition(int position) {
		selectedPosition4 = position;
	    super.notifyDataSetChanged();
	}
	
	@Override
	public final int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public final int getItemViewType(int position) {
		// Position 0 is type 0, the last position is type 1 and every other position is type 2. A
		// one-item list gives type 0, because the first check wins. The three values match
		// getViewTypeCount.
		int type = 2;
		if (position == 0) {
			type = 0;
		} else if (position == items.size() - 1) {
			type = 1;
		}
		return type;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int backgroundId = getItemViewType(position);

		ServerViewHolder holder;
		if (null == convertView) {
			holder = new ServerViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_browser, parent,
					false);

			holder.primaryIcon = (ImageView) convertView
					.findViewById(R.id.item_primary_icon_image_view);
			holder.secondaryIcon = (ImageView) convertView
					.findViewById(R.id.item_secondary_icon_image_view);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text_view);
			holder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.item_check_image_view);
			convertView.setTag(holder);
		} else {
			holder = (ServerViewHolder) convertView.getTag();
		}

		ServerInfo server = items.get(position);

		String serverType = server.getDomain();
		String serverName = server.getName();
		if (!TextUtils.isEmpty(serverType)) {
			serverType = serverType.trim();
		}
		LogUtil.info("server type  " + serverType);

		// Everything after the last "(" is rewritten, so the name must contain "(". For example, a
		// name "Box(abc)" on this device's IP becomes "Box(localhost)".
		if (server.getIp().equals(VMTVApp.getInstance().getLocalIp())) {
			serverName = serverName.substring(0,
					serverName.lastIndexOf("(") + 1)
					+ "localhost)";
		} else if ((serverName.lastIndexOf(")") - serverName
				.lastIndexOf("(") == 1)
				|| (serverName.contains("localhost") && !server.getIp()
						.equals(VMTVApp.getInstance().getLocalIp()))
				|| "vms-box".equals(serverType)) {
			// This covers three cases: empty parentheses such as "Box()", a "localhost" name on
			// another IP, and a domain of "vms-box". Each becomes "Box(" + IP + ")".
			serverName = serverName.substring(0,
					serverName.lastIndexOf("(") + 1)
					+ server.getIp() + ")";
		}

		// 设置标题
		holder.nameText.setText(serverName);

		Map<String, Boolean> cacheFlags = PlayerSession.cacheFlags;
		// The key uses the raw name from getName, not the rewritten display name, so it matches
		// entries built from the same name-dash-IP string.
		String cacheKey = Md5Utils.md5Short(server.getName() + "-"
				+ server.getIp());
		boolean hasCache = false;
		// 是否显示选中icon
		holder.checkIcon.setVisibility(View.INVISIBLE);
		Boolean hasCacheFile = cacheFlags.get(cacheKey);
		if (hasCacheFile != null && hasCacheFile) {
			hasCache = true;
		}

		// 设置自定义选中效果
		if (hasCache) {
			// Each cached row clears the set and adds itself, so after a full pass the set holds
			// the last cached row drawn.
			selectedPositions.clear();
			selectedPositions.add(position);
			holder.checkIcon.setTag(Boolean.parseBoolean("true"));
			holder.checkIcon.setVisibility(View.VISIBLE);
			// A disabled row is the cached server, which cannot be picked again; rows without the
			// flag are enabled again, so recycled views do not stay disabled.
			convertView.setEnabled(false);
		} else {
			holder.checkIcon.setTag(Boolean.parseBoolean("false"));
			holder.checkIcon.setVisibility(View.INVISIBLE);
			convertView.setEnabled(true);
		}

		// Set on every bind so recycled rows show the primary icon and hide the secondary one.
		holder.primaryIcon.setAlpha(1.0f);
		holder.secondaryIcon.setAlpha(0.0f);

		return convertView;
	}
}
