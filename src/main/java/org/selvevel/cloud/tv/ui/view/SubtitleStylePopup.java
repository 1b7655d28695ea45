/*
 * Popup with two lists: subtitle setting categories on the left and the values for the active
 * category on the right. Moving the left selection sets mode, reloads the right rows and
 * highlights the stored value through selectCurrentValues. Clicking a right row stores that value
 * and reports it to the listener. setAll and the setters update the stored values from outside.
 * The D-pad left and right keys move focus between the two lists.
 */
package org.selvevel.cloud.tv.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.selvevel.cloud.tv.R;
import org.selvevel.cloud.tv.ui.adapter.CategoryAdapter;
import org.selvevel.cloud.tv.ui.adapter.ValueAdapter;
import renterix.me.vms.lib.util.LogUtil;

public final class SubtitleStylePopup extends PopupWindow
        implements View.OnKeyListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    private Context context;
    private ListView leftList;
    private ListView rightList;

    /**
     * Package-visible so that PopupFocusListener can toggle its highlight.
     */
    CategoryAdapter     leftAdapter;
    private ValueAdapter rightAdapter;

    private SubtitleStyleListener listener;

    private int fontSize;
    private String colorValue;
    private int bottomMargin;
    private String fontStyle;

    private float delay;// 单位为秒
    /**
     * Index of the active category, 0 to 4 in the left list's order; it decides how the right rows
     * are filled, matched and read on click.
     */
    private int mode = 0;

    /**
     * Indexed by row position on a click in mode 1, so its order must match the rows of
     * sub_font_style_array.
     */
    private static final String[] FONT_STYLES = {"bold", "normal", "italic"};
    /**
     * Indexed by row position on a click in mode 2, and searched for colorValue when that mode is
     * redrawn.
     */
    private static final String[] COLORS = {"#ffffff", "#ffff00", "#0000ff", "#9fa0a0", "#00ff00"};

    public SubtitleStylePopup(Context context) {
        super();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_subtitle_style, null);
        setBackgroundDrawable(new BitmapDrawable());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Lets the popup take key events, so onKey receives D-pad presses on the lists.
        setFocusable(true);
        this.context = context;
        setContentView(view);
        leftList = (ListView) view.findViewById(R.id.left_list);
        rightList = (ListView) view.findViewById(R.id.right_list);
        leftList.setOnItemSelectedListener(this);
        rightList.setOnItemClickListener(this);
        leftList.setOnKeyListener(this);
        rightList.setOnKeyListener(this);
        leftAdapter = new CategoryAdapter(this.context);
        rightAdapter = new ValueAdapter(this.context);
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        ArrayList<String> categories = new ArrayList<String>();
        categories.add(this.context.getString(R.string.font_size));
        categories.add(this.context.getString(R.string.font_style));
        categories.add(this.context.getString(R.string.font_color));
        categories.add(this.context.getString(R.string.bottom_margin));
        categories.add(this.context.getString(R.string.delay));
        leftAdapter.setItems(categories, true);
        // The right list starts with the font size rows, which matches mode's initial value of 0.
        rightAdapter.setItems(fontSizeOptions(), 0);
        leftList.requestFocus();

        leftList.setOnFocusChangeListener(new PopupFocusListener(this));
    }

    /**
     * Stores all five values, then highlights only the one that belongs to the active category;
     * the others show when their category is selected.
     */
    public void setAll(
            String theColor, String theFontStyle, int theFontSize,
            int theBottomMargin, float theDelay) {
        LogUtil.info("initDatacolor" + theColor + "font" + theFontStyle + "size" + theFontSize
                + "buttom" + theBottomMargin + "delay" + theDelay);
        this.fontSize = theFontSize;
        this.colorValue = theColor;
        this.bottomMargin = theBottomMargin;
        this.fontStyle = theFontStyle;
        this.delay = theDelay;
        selectCurrentValues();
    }

    /**
     * Each setter stores one value and re-runs selectCurrentValues for the active mode, so a value
     * belonging to another category changes nothing on screen until that category is selected.
     */
    public void setColor(String theColor) {
        this.colorValue = theColor;
        selectCurrentValues();
    }

    public void setFontStyle(String theFontStyle) {
        this.fontStyle = theFontStyle;
        selectCurrentValues();
    }

    public void setFontSize(int theFontSize) {
        this.fontSize = theFontSize;
        selectCurrentValues();
    }

    public void setDelay(float theDelay) {
        this.delay = theDelay;
        selectCurrentValues();
    }

    public void setBottomMargin(int theBottomMargin) {
        this.bottomMargin = theBottomMargin;
        selectCurrentValues();
    }

    public void setListener(SubtitleStyleListener listener) {
        this.listener = listener;
    }

    public static void noop() {
    }

    /**
     * Rows "16" to "74": 59 entries starting at 16.
     */
    private static List<String> fontSizeOptions() {
        List<String> ret = new ArrayList<String>();
        for (int i = 0; i < 59; i++) {
            ret.add(String.valueOf(i + 16));
        }
        return ret;
    }

    /**
     * Rows "0" to "4".
     */
    private static List<String> bottomMarginOptions() {
        List<String> ret = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            ret.add(String.valueOf(i));
        }
        return ret;
    }

    /**
     * Rows "1" to "100".
     */
    private static List<String> percentOptions() {
        List<String> ret = new ArrayList<String>();
        for (int i = 0; i < 100; i++) {
            ret.add(String.valueOf(i + 1));
        }
        return ret;
    }

    /**
     * Copies the subtitle_delay array. Its rows are matched against text built like "+0.5s" and
     * are parsed after their last character is dropped.
     */
    private List<String> delayOptions() {
        String[] delays = context.getResources().getStringArray(R.array.subtitle_delay);
        List<String> ret = new ArrayList<String>();
        for (String s : delays) {
            ret.add(s);
        }
        return ret;
    }

    /**
     * Uses a linear search to highlight and scroll to the right row matching the stored value for
     * the active mode; when nothing matches, the previous highlight and position stay.
     */
    private void selectCurrentValues() {
        switch (mode) {
            case 0:
                // fontSize
                List<String> values = rightAdapter.getItems();
                for (int i = 0; i < values.size(); i++) {
                    // Rows must parse as integers here; in mode 0 they come from fontSizeOptions.
                    if (Integer.parseInt(values.get(i)) == fontSize) {
                        rightAdapter.setSelectedPosition(i);
                        rightList.setSelection(i);
                        break;
                    }
                }
                break;
            case 1:
                // font style
                for (int i = 0; i < FONT_STYLES.length; i++) {
                    // fontStyle must be non-null while mode is 1, because equals is called on it;
                    // the colour case below compares the other way round and accepts a null
                    // colorValue.
                    if (fontStyle.equals(FONT_STYLES[i])) {
                        rightAdapter.setSelectedPosition(i);
                        rightList.setSelection(i);
                        break;
                    }
                }
                break;
            case 2:
                // color
                for (int i = 0; i < COLORS.length; i++) {
                    if (COLORS[i].equals(colorValue)) {
                        rightAdapter.setSelectedPosition(i);
                        rightList.setSelection(i);
                        break;
                    }
                }
                break;
            case 3:
                // bottom Margin
                List<String> marginValues = rightAdapter.getItems();
                for (int i = 0; i < marginValues.size(); i++) {
                    if (Integer.parseInt(marginValues.get(i)) == bottomMargin) {
                        rightAdapter.setSelectedPosition(i);
                        rightList.setSelection(i);
                        break;
                    }
                }
                break;
            case 4:
                // delay
                List<String> delayValues = rightAdapter.getItems();
                String theValue = "";
                // Builds text in the rows' format: 0.5 gives "+0.5s", -1 gives "-1.0s" and 0 gives
                // "0.0s"; a row matches only on exactly that text.
                if (delay > 0) theValue = "+" + delay + "s";
                else if (delay <= 0) theValue = delay + "s";

                for (int i = 0; i < delayValues.size(); i++) {
                    if (delayValues.get(i).equals(theValue)) {
                        rightAdapter.setSelectedPosition(i);
                        rightList.setSelection(i);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Fires as the D-pad moves over the left list, so reaching a category swaps the right rows
     * without a click; the right adapter receives the category index along with the rows.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.leftAdapter.setSelectedPosition(position);
        // Must be set before the rows load and before selectCurrentValues runs, since both read
        // it.
        mode = position;
        switch (position) {
            case 0:
                // font size
                rightAdapter.setItems(fontSizeOptions(), 0);
                break;
            case 1:
                String[] fontStyles = context.getResources().getStringArray(R.array.sub_font_style_array);
                List<String> fontStyleList = new ArrayList<String>();
                for (String s : fontStyles) {
                    fontStyleList.add(s);
                }
                rightAdapter.setItems(fontStyleList, 1);
                break;
            case 2:
                // Category 2 loads the rows "0" to "4".
                rightAdapter.setItems(bottomMarginOptions(), 2);
                break;
            case 3:
                // Category 3 loads the rows "1" to "100".
                rightAdapter.setItems(percentOptions(), 3);
                break;
            case 4:
                rightAdapter.setItems(delayOptions(), 4);
                break;
        }
        // Highlights the stored value among the freshly loaded rows.
        selectCurrentValues();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    /**
     * Stores the clicked value for the active mode and notifies the listener, which must already
     * be set because it is called without a null check.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            // The row text is parsed directly, so "20" gives a font size of 20.
            case 0:
                // font size
                fontSize = Integer.valueOf(rightAdapter.getItems().get(position));
                listener.onFontSizeChanged(fontSize);
                break;
            case 1:
                // font style
                fontStyle = FONT_STYLES[position];
                listener.onFontStyleChanged(fontStyle);
                break;
            case 2:
                // color
                colorValue = COLORS[position];
                listener.onColorChanged(colorValue);
                break;
            // Parses the row text, so position 0 gives a margin of 1.
            case 3:
                // bottom margin
                bottomMargin = Integer.valueOf(rightAdapter.getItems().get(position));
                listener.onBottomMarginChanged(bottomMargin);
                break;
            case 4:
                String delayValue = context.getResources().getStringArray(R.array.subtitle_delay)[position];
                // Drops the last character: "+0.5s" becomes "+0.5", which Float.valueOf parses as
                // 0.5; text that fails to parse gives 0.
                String delayStr = delayValue.substring(0, (delayValue.length() - 1));
                try {
                    delay = Float.valueOf(delayStr).floatValue();
                } catch (Exception ex) {
                    delay = 0;
                }
                listener.onDelayChanged(delay);
                break;
        }
        // Marks the clicked row whatever the mode.
        rightAdapter.setSelectedPosition(position);
    }

    /**
     * Only the first key-down of a press moves focus, right from the left list and left from the
     * right list. Repeats, key-ups and other keys return false, so the list's own handling, such
     * as up and down moves, still runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = true;
        boolean clickEvent = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && clickEvent && leftList.isFocused()) {
            rightList.requestFocus();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && clickEvent && rightList.isFocused()) {
            leftList.requestFocus();
        } else {
            handled = false;
        }
        return handled;
    }
}
