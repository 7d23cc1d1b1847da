/*
 * Shows a centered agreement prompt over a 0.3 dim with outside cancel off, so it ends only
 * through its cancel or submit button. Each button calls the matching AlertListener method, if one
 * was given, and then dismisses. initData builds intro text with two tappable titles, drawn blue
 * without underline, that start WebActivity intents through the SplashActivity held in mContext.
 * It also fills a second text view with numbered terms.
 */
package com.galbevel.opo.ui.dialog;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.ui.SplashActivity;
import com.galbevel.opo.ui.WebActivity;

public class UserAgreeDialog extends BaseDialog {

    public static UserAgreeDialog newInstance(AlertListener alertListener){
        UserAgreeDialog dialog = new UserAgreeDialog();
        dialog.setOutCancel(false);
        dialog.setDimAmout(0.3f);
        dialog.alertListener = alertListener;
        return dialog;
    }

    @BindView(R.id.updateMsg)
    TextView updateMsg;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;
    @BindView(R.id.privacy_msg)
    TextView privacyMsg;

    private AlertListener alertListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // A null listener is allowed, and the dialog still closes.
                if (alertListener != null) {
                    alertListener.onCancel();
                }
                dismiss();
                break;
            case R.id.submit_btn:
                if (alertListener != null) {
                    alertListener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_agree;
    }

    @Override
    public void initData() {
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
        spanableInfo.append("欢迎使用示例经营APP，为了提供更好的服务，我们会对您的个人信息进行收集、使用、共享和保护，在使用前请务必阅读并同意示例经营APP的《服务协议》和《隐私政策》(点击了解更新后的详细内容)。我们努力保护您的信息安全，特向您说明如下：");
        // 《服务协议》的可点击范围
        int fg = spanableInfo.toString().indexOf("《");
        // fg is the index of the first 《, which starts the service-agreement title. The span
        // covers fg to fg + 6, the length of 《服务协议》, so both brackets are tappable.
        spanableInfo.setSpan(new ClickableSpan() {
            // The cast requires mContext to be a SplashActivity, because the tap goes through its
            // superStartActivity.
            @Override
            public void onClick(View widget) {
                ((SplashActivity)mContext).superStartActivity(WebActivity.startIntent(AppApplication.getInstance(), "https://app.vendor.example/useragreement.html", "服务协议", false));
            }

            @Override
            public void updateDrawState(TextPaint ds) {//更改画笔属性
                // Keeps the default link paint and then replaces only the color and underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        }, fg, fg + "《服务协议》".length(), 0);
        // The search starts just past the first title, at fg + 6, so it finds the next 《, which
        // opens the privacy title. A new 《 inserted between the two titles would shift this span.
        fg = spanableInfo.toString().indexOf("《", fg + "《服务协议》".length());
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((SplashActivity)mContext).superStartActivity(WebActivity.startIntent(AppApplication.getInstance(), "https://app.vendor.example/privacy.html", "隐私政策", false));
            }

            @Override
            public void updateDrawState(TextPaint ds) {//更改画笔属性
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);//去掉下划线
            }
        }, fg, fg + "《隐私政策》".length(), 0);
        // LinkMovementMethod is what lets taps on the ClickableSpan ranges reach their onClick;
        // without it the spans would only change color.
        updateMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // BufferType.SPANNABLE keeps the spans attached to the stored text.
        updateMsg.setText(spanableInfo, TextView.BufferType.SPANNABLE);

        // Plain numbered terms with no links, one item per line.
        privacyMsg.setText("1、为向您提供交易相关基本功能，我们会收集、使用必要的信息;\n" +
                "2、为保障您的账号与使用安全，您需要授权我们读取本机Android ID以确保推送服务的安全性和稳定性，您有权拒绝或取消授权;\n" +
                "3、我们会采取业界先进的安全措施保护您的信息安全;\n" +
                "4、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息;\n" +
                "5、您可以查询、更正、删除您的个人信息。\n");
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

}
