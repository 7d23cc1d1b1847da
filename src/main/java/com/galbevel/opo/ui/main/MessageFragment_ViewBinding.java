package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.message.MainMessageView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.navLl = Utils.findRequiredViewAsType(source, R.id.nav_ll, "field 'navLl'", LinearLayout.class);
    target.orderMessageView = Utils.findRequiredViewAsType(source, R.id.order_message_view, "field 'orderMessageView'", MainMessageView.class);
    target.systemMessageView = Utils.findRequiredViewAsType(source, R.id.system_message_view, "field 'systemMessageView'", MainMessageView.class);
    target.noticeMessageView = Utils.findRequiredViewAsType(source, R.id.notice_message_view, "field 'noticeMessageView'", MainMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navLl = null;
    target.orderMessageView = null;
    target.systemMessageView = null;
    target.noticeMessageView = null;
  }
}
