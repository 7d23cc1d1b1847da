/*
 * Connects the twelve view fields of a QrcodeActivity to views found by resource id, and clears
 * them again in unbind. Unlike a binding built on a base class, it has no parent step, so
 * construction and unbind cover only these fields.
 */
package com.galbevel.opo.ui.qrcode;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.ui.view.scan.ScanResultView;

public class QrcodeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; the null value is how a repeated unbind
   * is detected.
   */
  private QrcodeActivity target;

  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    // Uses the window's decor view as the search root, which only works after the activity's
    // layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public QrcodeActivity_ViewBinding(QrcodeActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws, with the quoted
    // field name in the message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.editLl = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'editLl'", LinearLayout.class);
    target.lampTv = Utils.findRequiredViewAsType(source, R.id.lamp_tv, "field 'lampTv'", TextView.class);
    target.lampLl = Utils.findRequiredViewAsType(source, R.id.lamp_ll, "field 'lampLl'", LinearLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", RelativeLayout.class);
    // The expected class here is the app's own ViewPagerIndicator, so the layout element under
    // this id must be that widget or a subclass.
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", ViewPagerIndicator.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'moreIv'", ImageView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.scanResultView = Utils.findRequiredViewAsType(source, R.id.scan_result_view, "field 'scanResultView'", ScanResultView.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.albumLl = Utils.findRequiredViewAsType(source, R.id.album_ll, "field 'albumLl'", LinearLayout.class);
    // Bound with no class check, so any view type under this id is accepted as the scan line.
    target.scanLineView = Utils.findRequiredView(source, R.id.scan_line_view, "field 'scanLineView'");
  }

  @Override
  public void unbind() {
    QrcodeActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the layout's views once the binding is released.
    target.backIv = null;
    target.editLl = null;
    target.lampTv = null;
    target.lampLl = null;
    target.bottomLl = null;
    target.horizontalScrollview = null;
    target.moreIv = null;
    target.surfaceView = null;
    target.scanResultView = null;
    target.contentFrame = null;
    target.albumLl = null;
    target.scanLineView = null;
  }
}
