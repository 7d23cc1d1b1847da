/*
 * Connects EditorDialog's toolbar view and rich editor to the views with matching ids in source,
 * and clears them in unbind. The toolbar must be bound before bindListener and initData reach into
 * its actionFullscreen.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.RichEditorSettingView;

import jp.wasabeef.richeditor.RichEditor;

public class EditorDialog_ViewBinding implements Unbinder {
  private EditorDialog target;

  public EditorDialog_ViewBinding(EditorDialog target, View source) {
    this.target = target;

    target.richEdithorSettingView = Utils.findRequiredViewAsType(source, R.id.rich_edithor_setting_view, "field 'richEdithorSettingView'", RichEditorSettingView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
  }

  @Override
  public void unbind() {
    EditorDialog target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richEdithorSettingView = null;
    target.editor = null;
  }
}
