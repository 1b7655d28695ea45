/*
 * Text entry screen whose title, starting text and return type come from the host activity's
 * intent extras. Both the confirm button and the keyboard's Done action call submitInput, which
 * acts by return type. Type 15 checks an access password, type 9 validates an age before returning
 * it, and any other type returns the typed text as the activity result, using the type as the
 * result code. Extras are read in onCreate, so both onCreateView and onActivityCreated can use
 * them.
 */
package org.selvevel.cloud.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.VMTVApp;
import org.selvevel.cloud.tv.settings.AppHelper;
import org.selvevel.cloud.tv.ui.activity.FragmentManagerActivity;
import org.selvevel.libvdmlog.VDMLog;
import renterix.me.vms.lib.util.LogUtil;

public class EditTextFragment extends TitleBarFragment implements View.OnClickListener,
        View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * Package-private so EditTextFocusListener can animate it; null until onActivityCreated.
     */
    Button confirmButton;
    private EditText inputField;
    private String dialogTitle;
    private String initialText;
    private int returnTextType;
    private View rootView;
    private TextView titleView;
    /**
     * Counts failed type-15 password entries. It lives only in this instance, so each new fragment
     * starts at zero.
     */
    private int wrongAttempts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            dialogTitle = intent.getStringExtra("edit_text_title");
            initialText = intent.getStringExtra("edit_text_title_text");
            // A missing extra gives 0, which takes the plain return branch of submitInput.
            returnTextType = intent.getIntExtra("edit_text_return_text_type", 0);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews(rootView);
        rootView.findViewById(R.id.keyboard_top_layout).setVisibility(View.GONE);

        titleView = (TextView) rootView.findViewById(R.id.keyboard_dialog_title);
        confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        // A missing or empty title keeps the layout's own title text.
        if (dialogTitle != null && !TextUtils.isEmpty(dialogTitle)) {
            titleView.setText(dialogTitle);
        }

        if (initialText != null && !TextUtils.isEmpty(initialText)) {
            inputField.setText(initialText);
        }

        if (initialText != null && !TextUtils.isEmpty(initialText)) {
            // Puts the cursor after the preset text; for example, initial text "abc" gives
            // selection 3.
            inputField.setSelection(initialText.length());
        }
        // The confirm button's focus goes to EditTextFocusListener, not to this fragment's own
        // onFocusChange.
        confirmButton.setOnFocusChangeListener(new EditTextFocusListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_keyboard_tv,
                container, false);
        inputField = (EditText) rootView.findViewById(R.id.keyboard_dialog_text);
        inputField.setOnEditorActionListener(this);
        if (dialogTitle != null && !TextUtils.isEmpty(dialogTitle)) {
            // A title equal to any of four string resources sets raw input type 2, which is
            // InputType.TYPE_CLASS_NUMBER, so a numeric keyboard appears. The caller must pass
            // exactly the same localised string.
            if (dialogTitle.equals(getActivity().getResources().getString(R.string.set_new_pwd))) {
                inputField.setRawInputType(2);
            } else if (dialogTitle.equals(getActivity().getResources().getString(R.string.input_old_pwd))) {
                inputField.setRawInputType(2);
            } else if (dialogTitle.equals(getActivity().getResources().getString(R.string.input_new_pwd))) {
                inputField.setRawInputType(2);
            } else if (dialogTitle.equals(getActivity().getResources().getString(R.string.tips_input_new_age))) {
                inputField.setRawInputType(2);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_button) {
            submitInput();
        }
    }

    private void submitInput() {
        // In type 15, empty input only shows an error toast and does not count as a miss.
        if (returnTextType == 15) {
            // Access password: a match opens the settings screen, three misses close this one
            String password = inputField.getText().toString();
            LogUtil.info("handleClickEvent == onClick===password===>>");
            if (TextUtils.isEmpty(password)) {
                AppHelper.showToast(getActivity(), R.string.password_error);
            } else if (password.equals("649631") || password.equals("00")) {
                Intent intent = new Intent(getActivity(), FragmentManagerActivity.class);
                intent.putExtra("fragment_name", SettingFragment.class.getName());
                intent.putExtra("type.extra", 1);
                getActivity().startActivity(intent);
                getActivity().finish();
            } else {
                wrongAttempts++;
                // Only the third miss sets the app's ready flag and finishes. The first and second
                // misses clear the field and show a retry toast. For example, a 3rd wrong entry
                // closes the screen; a 2nd does not.
                if (wrongAttempts == 3) {
                    VMTVApp.getInstance().ready = true;
                    getActivity().finish();
                    AppHelper.showToast(getActivity(), R.string.tips_pwd_try_three);
                } else {
                    inputField.setText("");
                    AppHelper.showToast(getActivity(), R.string.tips_pwd_try_not_three);
                }

            }
        } else if (returnTextType == 9) {
            String age = inputField.getText().toString();
            // Rejects a non-empty age that starts with 0 or is longer than 6 characters, such as
            // "07" or "1234567". An empty string passes and is returned as empty text.
            if (!TextUtils.isEmpty(age) && (age.startsWith("0") || age.length() > 6)) {
                AppHelper.showToast(getActivity(), R.string.input_error_age);
            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("edit_text_return_text",
                        inputField.getText().toString());
                // The return type also serves as the result code the caller receives.
                getActivity().setResult(returnTextType, returnIntent);
                getActivity().finish();
            }
        } else {
            // The branch for every other type, including the default 0.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("edit_text_return_text",
                    inputField.getText().toString());
            getActivity().setResult(returnTextType, returnIntent);
            getActivity().finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int action, KeyEvent event) {
        VDMLog.writeLog(1, " editorAction actionId " + action);
        boolean result = true;
        // Only IME_ACTION_DONE submits and reports the event as handled. Other actions return
        // false so the editor's default handling runs.
        if (action == EditorInfo.IME_ACTION_DONE) {
            submitInput();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Casts to EditText, so it may only be attached to EditText views. On gaining focus, it
        // sets the left padding to the input field's right edge plus 2 and moves the cursor to the
        // end.
        EditText editText = (EditText) v;
        if (hasFocus) {
            editText.setPadding(inputField.getRight() + 2, 0, 7, 0);
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public final void performAction() {
        // Finishes the host activity without calling setResult here.
        getActivity().finish();
    }
}
