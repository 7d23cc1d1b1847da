/*
 * A toolbar that maps its buttons to formatting commands on a RichEditor. Clicks on the undo,
 * redo, bold, italic, underline, bullets and numbers buttons call the matching RichEditor method.
 * The fullscreen button is only looked up and exposed as a field for the owner to wire.
 * setRichEditor must be called before any of those buttons is clicked, because onClick uses the
 * editor field directly.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galbevel.opo.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 富文本编辑工具栏；全屏按钮 actionFullscreen 由宿主处理
 */
public class RichEditorSettingView extends BaseLView implements View.OnClickListener {

    /**
     * Assigned in initData; no click listener is attached here.
     */
    public ImageView actionFullscreen;

    /**
     * Null until setRichEditor is called.
     */
    private RichEditor editor;

    public RichEditorSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichEditor(RichEditor editor) {
        this.editor = editor;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_rich_editor_setting;
    }

    @Override
    public void initData() {
        actionFullscreen = findViewById(R.id.action_fullscreen);
    }

    @Override
    public void bindListener() {
        for (int id : new int[]{R.id.action_undo, R.id.action_redo, R.id.action_bold, R.id.action_italic,
                R.id.action_underline, R.id.action_bullets, R.id.action_numbers}) {
            // Only these seven ids route to onClick; the fullscreen button is left out.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_undo:
                editor.undo();
                break;
            case R.id.action_redo:
                editor.redo();
                break;
            case R.id.action_bold:
                editor.setBold();
                break;
            case R.id.action_italic:
                editor.setItalic();
                break;
            case R.id.action_underline:
                editor.setUnderline();
                break;
            case R.id.action_bullets:
                editor.setBullets();
                break;
            case R.id.action_numbers:
                editor.setNumbers();
                break;
        }
    }
}
