/*
 * A LinearLayout that makes RadioButtons at any depth inside it mutually exclusive, including
 * buttons nested in child layouts. After inflation, findRadioButtons walks the view tree once and
 * gives each button the shared childListener. Checking one button then unchecks the rest and
 * reports that button's id to the group listener. Buttons added after inflation are not collected.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以嵌套布局的 RadioGroup：子布局里的 RadioButton 也互斥
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * Filled once, depth-first in layout order, by findRadioButtons from onFinishInflate.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * True only while childListener unchecks the other buttons, so callbacks raised by that loop
     * are ignored.
     */
    private boolean protectFromCheckedChange;

    /**
     * A button being checked, by tap or by setChecked, unchecks the others and is reported.
     */
    private CompoundButton.OnCheckedChangeListener childListener = (buttonView, isChecked) -> {
        // Uncheck events return at once, so only the newly checked button drives the update and
        // the listener fires once per check.
        if (!isChecked || protectFromCheckedChange) {
            return;
        }
        protectFromCheckedChange = true;
        for (RadioButton radioButton : radioButtons) {
            // Identity comparison; every collected button except the one just checked is turned
            // off.
            if (radioButton != buttonView) {
                radioButton.setChecked(false);
            }
        }
        protectFromCheckedChange = false;
        if (onCheckedChangeListener != null) {
            // Reports the view id, which is View.NO_ID for a button without one.
            onCheckedChangeListener.onCheckedChanged(this, buttonView.getId());
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation has finished, so the search runs here rather than in
        // the constructor.
        findRadioButtons(this);
    }

    private void findRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                radioButtons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                // Nested layouts are searched recursively, so buttons at any depth join the group.
                findRadioButtons((ViewGroup) child);
            }
        }
    }

    /**
     * Holds a single listener; a later call replaces it and null stops reports.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
