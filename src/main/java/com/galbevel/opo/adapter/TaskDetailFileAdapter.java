/*
 * Lists a task's attached files in a RecyclerView, showing each file's name and an image or
 * generic icon chosen from the filename's extension. Tapping preview either opens the stored URL
 * directly or, when the watermark flag is 1, first posts the file to the watermark service and
 * opens the URL returned in the response message. toViewFile then routes by the URL's extension to
 * a PDF activity, an image dialog or a video dialog. The two flag setters take effect on the next
 * tap, because the listener reads the fields only when clicked.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.vo.FileUploadVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.PDFViewActivity;
import com.galbevel.opo.ui.dialog.ImageDialog;
import com.galbevel.opo.ui.dialog.VideoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskDetailFileAdapter extends BaseAdapter<TaskDetailFileAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.preview_btn)
        Button previewBtn;
        @BindView(R.id.type_iv)
        ImageView typeIv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<FileUploadVO> list = new ArrayList<>();
    /**
     * Only the value 1 adds is_file_encrypt=1 to the watermark request; any other value leaves the
     * parameter out.
     */
    private int is_file_encrypt;
    /**
     * When 1, previews go through the watermark request first; any other value opens the file URL
     * as it is.
     */
    private int is_watermark;

    public void setIs_file_encrypt(int is_file_encrypt) {
        this.is_file_encrypt = is_file_encrypt;
    }

    public void setIs_watermark(int is_watermark) {
        this.is_watermark = is_watermark;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setList(List<FileUploadVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_detail_file, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.nameTv.setText(list.get(i).getFilename());
        viewHolder.previewBtn.setOnClickListener(v -> {
            if (is_watermark == 1) {
                mContext.showLoading("水印解析中");
                HashMap<String, String> params = new HashMap<>();
                params.put("staff_id", AppApplication.getInstance().getUser_2().getStaffId() + "");
                params.put("org_code", AppApplication.getInstance().getOrg().getCode());
                params.put("file_url", list.get(i).getUrl());
                params.put("sys", "opo");
                if (is_file_encrypt == 1) {
                    params.put("is_file_encrypt", "1");
                }
                // On status 1 the response message is treated as the URL to open, still shown
                // under the original filename; other statuses show the message as a toast, and a
                // network error shows a fixed failure toast. Loading is closed on every path.
                getDataFromServer(Request.Method.POST, ServerUrl.watermarkUrl, params, BaseResp.class, response -> {
                    mContext.closeLoadling();
                    if (response.getStatus() == 1) {
                        toViewFile(response.getMsg(), list.get(i).getFilename());
                    } else {
                        showToast(response.getMsg());
                    }
                }, error -> {
                    mContext.closeLoadling();
                    showToast("水印解析失败");
                });
            } else {
                toViewFile(list.get(i).getUrl(), list.get(i).getFilename());
            }
        });

        // Takes the text after the last dot, e.g. report.v2.JPG gives JPG, which matches no case
        // because the comparison is case-sensitive. A name with no dot yields the whole name and
        // falls to the generic icon.
        switch (list.get(i).getFilename().substring(list.get(i).getFilename().lastIndexOf(".") + 1)) {
            case "png":
            case "bmp":
            case "jpg":
            case "jpeg":
            case "gif":
                viewHolder.typeIv.setImageResource(R.drawable.icon_task_file_image);
                break;
            default:
                viewHolder.typeIv.setImageResource(R.drawable.icon_task_file);
        }
    }

    /**
     * Chooses the viewer from the URL's extension, not the display name, so on the watermark path
     * the URL returned by the server decides the viewer. Audio extensions such as wav and wma also
     * go to the video dialog, and any unmatched extension, including uppercase ones, shows a
     * toast.
     */
    private void toViewFile(String url, String displayName) {
        switch (url.substring(url.lastIndexOf(".") + 1)) {
            case "pdf":
                Intent intent = new Intent(mContext, PDFViewActivity.class);
                intent.putExtra("fileUrl", url);
                intent.putExtra("fileName", displayName);
                mContext.startActivity(intent);
                break;
            case "png":
            case "bmp":
            case "jpg":
            case "jpeg":
            case "gif":
                ImageDialog.newInstance(url).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                break;
            case "avi":
            case "flv":
            case "mpg":
            case "wmv":
            case "mid":
            case "rmvb":
            case "rm":
            case "swf":
            case "asf":
            case "wma":
            case "wav":
            case "mp4":
                VideoDialog.newInstance(url).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                break;
            default:
                showToast("该文件不支持打开");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
