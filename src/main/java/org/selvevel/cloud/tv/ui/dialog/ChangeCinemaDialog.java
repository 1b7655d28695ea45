/*
 * Full-screen confirmation dialog shown before playback moves to this cinema client. updatePrompt
 * must be called first, because it stores the movie id, mode, 3D flag and play time that the
 * confirm button and startPlayback send. Both paths start ChangeClinemaService with
 * "action.client.play" and then dismiss. The back key is ignored, so those two paths are the only
 * ways this code closes the dialog. The root background colour follows the skin saved in
 * PreferenceStore.
 */
package org.selvevel.cloud.tv.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.service.ChangeClinemaService;
import org.selvevel.cloud.tv.settings.PreferenceStore;
import org.selvevel.cloud.tv.settings.SkinResources;
import renterix.me.vms.lib.util.LogUtil;

public final class ChangeCinemaDialog extends Dialog implements android.view.View.OnClickListener {

    private Button btnConfirm;
    private TextView tvTitle;
    private TextView tvMessage;
    private RelativeLayout rlRoot;
    private Context context;
    /**
     * Package name of the current skin, defaulting to the built-in blue skin when none is saved.
     */
    private String skin;

    /**
     * The fields from here to playTime are written by updatePrompt and read into the service
     * intent extras. Before updatePrompt runs they keep the defaults 0, false, null and 0.
     */
    private int movieId;
    private boolean isDurationMode;
    private String is3d;
    private int playTime;

    /**
     * The views must be found before updateSkin, since it colours rlRoot. The window is centred
     * and fills the screen both ways. Focus goes to the confirm button so a remote's select key
     * triggers it.
     */
    public ChangeCinemaDialog(final Context context) {
        super(context, R.style.Theme_Semitransparent_NoTitleBar);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        skin = PreferenceStore.getString("current.skin", "org.renterix.skin.bule");
        View view = View.inflate(context, R.layout.dialog_change_cinema, null);
        btnConfirm = (Button) view.findViewById(R.id.btn_bind_client);
        tvTitle = (TextView) view.findViewById(R.id.tv_prompt);
        tvMessage = (TextView) view.findViewById(R.id.tv_prompt_message);
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_change_ciname_root);
        btnConfirm.setOnClickListener(this);
        updateSkin(skin);
        setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        (getWindow().getWindowManager().getDefaultDisplay()).getMetrics(dm);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        btnConfirm.requestFocus();
    }

    /**
     * String templates use "@" for the user, "#" for the IP and "|" for a cinema name.
     * String.replace swaps every occurrence. With duration mode and movieId > 0, the title warns
     * with the old cinema highlighted in a font tag, and the message line shows the new cinema
     * name. With duration mode and movieId <= 0, the message is hidden and "|" gets the plain new
     * cinema name. Without duration mode, the title warns about the old cinema and the message is
     * hidden.
     */
    public void updatePrompt(String user, String ip, String oldClinemaName, String newClinemaName,
            boolean isDurationMode, int movieId, String is3d, int playTime) {
        this.movieId = movieId;
        this.isDurationMode = isDurationMode;
        this.is3d = is3d;
        this.playTime = playTime;
        if (isDurationMode) {
            if (movieId > 0) {
                tvMessage.setVisibility(View.VISIBLE);
                String message = context.getResources().getString(R.string.bind_with_duration_warn)
                        .replace("@", user).replace("#", ip)
                        .replace("|", "<font color=\"#ffc40d\">" + oldClinemaName + "</font>");
                String remainTime = context.getResources().getString(R.string.bind_with_file_name)
                        .replace("@", newClinemaName);
                tvMessage.setText(remainTime);
                tvTitle.setText(Html.fromHtml(message));
            } else {
                tvMessage.setVisibility(View.GONE);
                String message = context.getResources().getString(R.string.bind_with_duration_warn_n0_movie)
                        .replace("@", user)
                        .replace("|", newClinemaName);
                tvTitle.setText(Html.fromHtml(message));
            }
        } else {
            String message = context.getResources().getString(R.string.bind_with_duration_warn)
                    .replace("@", user).replace("#", ip)
                    .replace("|", "<font color=\"#ffc40d\">" + oldClinemaName + "</font>");
            tvMessage.setVisibility(View.GONE);
            tvTitle.setText(Html.fromHtml(message));
        }
    }

    /**
     * View.setBackground needs API 16, which is why the lint check is suppressed. The root
     * background is cleared before the window closes.
     */
    @SuppressLint("NewApi")
	@Override
	public void dismiss() {
    	if(rlRoot != null){
    		rlRoot.setBackground(null);
    	}
		super.dismiss();
		LogUtil.info("ChangeCinemaDialog dismiss");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Left empty so the back key cannot close the dialog.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Starts from the skin package's "c_order_bg" colour, falling back to c_blue_bg. The four
	 * built-in skin packages use local colours instead. If an OutOfMemoryError is thrown, it is
	 * logged, a GC is requested and the background stays as it was.
	 */
	private void updateSkin(String skinPkg) {
        try {
            if (rlRoot != null) {
                int color = SkinResources.getColor2(context, skinPkg, "c_order_bg", R.color.c_blue_bg);
                if ("org.renterix.skin.bule".equals(skinPkg)) {
                    color = context.getResources().getColor(R.color.c_blue_bg);
                } else if ("org.renterix.skin.purple".equals(skinPkg)) {
                    color = context.getResources().getColor(R.color.c_purple_bg);
                } else if ("org.renterix.skin.red".equals(skinPkg)) {
                    color = context.getResources().getColor(R.color.c_red_bg);
                } else if ("org.renterix.skin.green".equals(skinPkg)) {
                    color = context.getResources().getColor(R.color.c_green_bg);
                }
                rlRoot.setBackgroundColor(color);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Runtime.getRuntime().gc();
            LogUtil.error("WatchMovieOverPromptDialog  updateSkin e " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The confirm button sends mode "duration" or "movieid" from isDurationMode. Any click
        // then dismisses, and any exception from dismiss is ignored.
        switch (v.getId()) {
            case R.id.btn_bind_client:
                Intent intentChangeClient2 = new Intent(context.getApplicationContext(), ChangeClinemaService.class);
                intentChangeClient2.setAction("action.client.play");
                intentChangeClient2.putExtra("ext.is3d", is3d);
                intentChangeClient2.putExtra("ext.mode", isDurationMode ? "duration" : "movieid");
                intentChangeClient2.putExtra("ext.movieid", movieId);
                intentChangeClient2.putExtra("ext.playTime", playTime);
                context.getApplicationContext().startService(intentChangeClient2);
                break;
        }
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Sends the same play request as the confirm button without a click, then dismisses.
     */
    public void startPlayback() {
        Intent intentChangeClient = new Intent(context.getApplicationContext(), ChangeClinemaService.class);
        intentChangeClient.setAction("action.client.play");
        intentChangeClient.putExtra("ext.is3d", is3d);
        intentChangeClient.putExtra("ext.mode", isDurationMode ? "duration" : "movieid");
        intentChangeClient.putExtra("ext.movieid", movieId);
        intentChangeClient.putExtra("ext.playTime", playTime);
        context.getApplicationContext().startService(intentChangeClient);
        try {
            dismiss();
        } catch (Exception e) {
        }
    }
}
