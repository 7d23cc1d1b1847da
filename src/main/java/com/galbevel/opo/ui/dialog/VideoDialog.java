/*
 * Plays the video at the URL given to newInstance in a dialog over a 0.3 dim that closes on an
 * outside touch or on the close icon. initData attaches a standard controller to the bound
 * VideoView, sets the URL and starts playback. onDestroy releases the player after the base
 * teardown.
 */
package com.galbevel.opo.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galbevel.opo.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoDialog extends BaseDialog {

    public static VideoDialog newInstance(String videoUrl){
        VideoDialog dialog = new VideoDialog();
        dialog.videoUrl = videoUrl;
        dialog.setOutCancel(true);
        dialog.setDimAmout(0.3f);
        return dialog;
    }

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.video_view)
    VideoView videoView;

    private String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video;
    }

    @Override
    public void initData() {
        StandardVideoController controller = new StandardVideoController(mContext);
        controller.addDefaultControlComponent("", false);
        videoView.setVideoController(controller);
        videoView.setUrl(videoUrl);
        // Playback begins as soon as the data is set, without waiting for a tap.
        videoView.start();
    }

    @Override
    public void bindListener() {
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the dialog is destroyed, so it does not outlive the dialog.
        videoView.release();
    }
}
