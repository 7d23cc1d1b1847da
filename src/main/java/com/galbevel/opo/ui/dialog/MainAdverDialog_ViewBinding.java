/*
 * Binds MainAdverDialog's title, content, read button and CustomScrollView by id in the
 * constructor and clears them in unbind. Each lookup throws if the view is missing or not of the
 * expected class, so bindListener's scroll-to-bottom wiring can rely on a CustomScrollView.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.CustomScrollView;

public class MainAdverDialog_ViewBinding implements Unbinder {
  private MainAdverDialog target;

  public MainAdverDialog_ViewBinding(MainAdverDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.readBtn = Utils.findRequiredViewAsType(source, R.id.read_btn, "field 'readBtn'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    MainAdverDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.readBtn = null;
    target.scrollView = null;
  }
}
