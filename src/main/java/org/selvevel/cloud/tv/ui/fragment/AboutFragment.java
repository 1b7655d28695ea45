package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvevel.cloud.tv.AppUrls;
import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.settings.SkinResources;
import org.selvevel.cloud.tv.settings.SysUtils;

public class AboutFragment extends TitleBarFragment implements View.OnClickListener {
	private TextView versionText;
	private View rootView;

	private Button officialSiteButton;
	private Button forumButton;
	private TextView forumTipText;

	private Bitmap logoBitmap;

	private ImageView logoView;
	private TextView copyrightText;

	// 是否有替换资源
	private boolean hasReplaceResource = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Read once per fragment instance, but onResume branches on it every time, so installing
		// or removing the package only takes effect when the fragment is recreated.
		hasReplaceResource = SysUtils.isReplaceIconInstalled(getActivity());

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Passes the inflated view to the inherited bindViews before the inherited titleText is
		// filled in.
		bindViews(rootView);
		titleText.setText(getActivity().getResources().getString(
				R.string.settings_title)
				+ " > "
				+ getActivity().getResources().getString(
						R.string.settings_about));

		officialSiteButton = ((Button) rootView
				.findViewById(R.id.btn_official_site));
		officialSiteButton.setOnClickListener(this);
		forumButton = ((Button) rootView.findViewById(R.id.btn_forum));
		forumButton.setOnClickListener(this);

		versionText = (TextView) rootView.findViewById(R.id.about_title_text);
		logoView = (ImageView) rootView.findViewById(R.id.about_company_logo);
		copyrightText = (TextView) rootView
				.findViewById(R.id.about_copyright_text);
		forumTipText = (TextView) rootView.findViewById(R.id.about_company_url);
		PackageManager pm = rootView.getContext().getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(rootView.getContext().getPackageName(), 0);
			String version = pi.versionName;
			// Underscores become spaces, so a versionName of 2.1_beta is shown as 2.1 beta.
			version = version.replace("_", " ");
			String temp = getString(R.string.settings_version);
			// append keeps any text already in the view and adds the label, a colon and the
			// version after it.
			versionText.append(temp + ": ");
			versionText.append(version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_about, container, false);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Shows whatever AppUrls already holds; each branch below calls refreshButtons again after
		// storing new values.
		refreshButtons();

		// Each string and the logo are looked up by resource name in the replacement package, with
		// the app's own resource id passed as the last argument.
		if (hasReplaceResource) {
			String copyright = SkinResources.loadStringFrom2(
					getActivity(),
					"org.renterix.resource.cloudtvreplaceicon",
					"about_copyright_text",
					R.string.about_copyright_text);

			AppUrls.homeUrl = SkinResources.loadStringFrom2(getActivity(),
					"org.renterix.resource.cloudtvreplaceicon",
					"about_official_website_address_text",
					R.string.about_official_website_address_text);

			AppUrls.forumUrl = SkinResources.loadStringFrom2(getActivity(),
					"org.renterix.resource.cloudtvreplaceicon",
					"about_official_website_forum_address_text",
					R.string.about_official_website_forum_address_text);

			Drawable logo = SkinResources.loadDrawableFrom2(getActivity(),
					"org.renterix.resource.cloudtvreplaceicon",
					"about_company_logo", R.drawable.about_company_logo);
			logoView.setImageDrawable(logo);
			refreshButtons();

			// INVISIBLE keeps the layout space, and the forum URL is still loaded and stored
			// above.
			forumTipText.setVisibility(View.INVISIBLE);
			forumButton.setVisibility(View.INVISIBLE);
			copyrightText.setText(copyright);

		} else {

			// Restores the app's own URLs, overwriting any values that an earlier replaced run
			// left in the static fields.
			AppUrls.homeUrl = getActivity().getString(
					R.string.about_official_website_address_text);
			AppUrls.forumUrl = getActivity().getString(
					R.string.about_official_website_forum_address_text);
			refreshButtons();
		}
	}

	private void refreshButtons() {
		if (officialSiteButton != null)
			officialSiteButton.setText(AppUrls.homeUrl);
		if (forumButton != null)
			forumButton.setText(AppUrls.forumUrl);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (logoBitmap != null) {
			if (!logoBitmap.isRecycled()) {
				logoBitmap.recycle();
				logoBitmap = null;
			}
		}
	}

	@Override
	public final void performAction() {
		// Finishes the whole hosting activity rather than only this fragment.
		getActivity().finish();
	}

	@Override
	public void onClick(View v) {
		// Both branches open the stored URL with a VIEW intent; any exception, such as no app
		// handling the URI, is swallowed, so the click then does nothing.
		if (v.getId() == R.id.btn_official_site) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse(AppUrls.homeUrl));
				getActivity().startActivity(intent);
			} catch (Exception e) {
			}

		} else if (v.getId() == R.id.btn_forum) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse(AppUrls.forumUrl));
				getActivity().startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

}
