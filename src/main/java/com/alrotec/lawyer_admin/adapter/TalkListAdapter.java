/*
 * Renders a chat conversation. A message whose sender equals uid goes on the right, with the local
 * user's avatar and name; any other message goes on the left, with its head picture and receiver
 * name. On each side the format string selects one of four content views: "4" a file card, "1" a
 * rounded image, "3" a video player, anything else plain text. Every branch sets all four
 * visibilities, because recycled rows keep whatever the previous message showed. Taps on images or
 * file cards go to one OnItemClickListener with the message.
 */
package com.alrotec.lawyer_admin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrotec.lawyer_admin.R;
import com.alrotec.lawyer_admin.bean.InfoBean;
import com.alrotec.lawyer_admin.utils.DateUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class TalkListAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {
    /**
     * Receives the message whose image or file view was tapped; video and text views do not report
     * clicks.
     */
    public interface OnItemClickListener {
        public void onClickDetail(InfoBean model);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    OnItemClickListener itemClickListener;
    /**
     * Compared with each message's sender to pick the side. uidPic and uidName are shown on every
     * right-hand row.
     */
    String uid;
    String uidPic;

    String uidName;


    public TalkListAdapter(int layoutResId, List<InfoBean> data,String uid,String uidPic,String uidName) {
        super(layoutResId, data);
        this.uid = uid;
        this.uidPic = uidPic;
        this.uidName = uidName;
    }
    /**
     * The identity fields are assigned before super.setNewData, because the rebinds that call
     * triggers run convert, which reads them.
     */
    public void setNewData(List<InfoBean> list,String uid,String uidPic,String uidName) {
        this.uid = uid;
        this.uidPic = uidPic;
        this.uidName = uidName;

        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoBean item) {
        // A null item returns before any view is touched, leaving the recycled row as it was.
        if (item == null) {
            return;
        }
        TextView tv_right_content = helper.getView(R.id.tv_right_content);
        TextView tv_right_name = helper.getView(R.id.tv_right_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_left_content = helper.getView(R.id.tv_left_content);
        TextView tv_left_name = helper.getView(R.id.tv_left_name);

        ImageView iv_left = helper.getView(R.id.iv_left);
        ImageView iv_right = helper.getView(R.id.iv_right);

        RelativeLayout layout_video = helper.getView(R.id.layout_video);
        JCVideoPlayerStandard player_list_video = helper.getView(R.id.player_list_video);
        ImageView iv_pic = helper.getView(R.id.iv_pic);

        RelativeLayout layout_video2 = helper.getView(R.id.layout_video2);
        JCVideoPlayerStandard player_list_video2 = helper.getView(R.id.player_list_video2);
        ImageView iv_pic2 = helper.getView(R.id.iv_pic2);
        LinearLayout ly_right_content = helper.getView(R.id.ly_right_content);
        LinearLayout ly_left_content = helper.getView(R.id.ly_left_content);

        RelativeLayout ly_file = helper.getView(R.id.ly_file);
        TextView tv_file_name = helper.getView(R.id.tv_file_name);
        TextView tv_file_size = helper.getView(R.id.tv_file_size);
        ImageView iv_file_type = helper.getView(R.id.iv_file_type);

        RelativeLayout ly_file2 = helper.getView(R.id.ly_file2);
        TextView tv_file_name2 = helper.getView(R.id.tv_file_name2);
        TextView tv_file_size2 = helper.getView(R.id.tv_file_size2);
        ImageView iv_file_type2 = helper.getView(R.id.iv_file_type2);
        // Formats the timestamp as yyyy-MM-dd HH:mm:ss. On any exception the date is cleared, so a
        // recycled row shows no stale date.
        try {
            tv_date.setText(DateUtils.longToString(item.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        }
        catch (Exception e)
        {
            // an unparsable timestamp just leaves the date empty
            tv_date.setText("");
        }
        // Built on each bind and used only for images: centre-cropped, then given 24-pixel rounded
        // corners, with both the source and the transformed result cached on disk.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCorners(24)
                ))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // getSender() and getFormat() are called directly, so each message needs both non-null. A
        // null uid makes equals return false, which puts every message on the left.
        if (item.getSender().equals(uid)) {

            // Avatars are circle-cropped, with the logo shown while loading and when the load
            // fails.
            Glide.with(mContext)
                    .load(uidPic)
                    .placeholder(R.mipmap.ic_logo)
                    .circleCrop()
                    .error(R.mipmap.ic_logo)
                    .into(iv_right);
            tv_right_name.setText(uidName);

            // INVISIBLE keeps the left avatar's space in the layout, while the left content block
            // and name are GONE.
            iv_left.setVisibility(View.INVISIBLE);
            ly_left_content.setVisibility(View.GONE);
            tv_left_name.setVisibility(View.GONE);
            tv_right_name.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);
            ly_right_content.setVisibility(View.VISIBLE);
            // Format codes are compared as strings. The same four-way choice is repeated for the
            // left side, using the views whose ids end in 2.
            if(item.getFormat().equals("4"))
            {
                if(item.getFileInfo() != null) {
                    tv_file_name.setText(item.getFileInfo().getName());
                    // The file icon is loaded from the file info's URL, with the generic file
                    // image as placeholder and on error.
                    Glide.with(mContext)
                            .load(item.getFileInfo().getIcon())
                            .placeholder(R.mipmap.ic_file_normal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.ic_file_normal)
                            .into(iv_file_type);
                    tv_file_size.setText(item.getFileInfo().getSize());
                }
                ly_file.setVisibility(View.VISIBLE);
                layout_video.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                tv_right_content.setVisibility(View.GONE);
            }
            else if (item.getFormat().equals("1")) {
                Glide.with(mContext).load(item.getContent()).apply(requestOptions).into(iv_pic);
                layout_video.setVisibility(View.GONE);
                iv_pic.setVisibility(View.VISIBLE);
                tv_right_content.setVisibility(View.GONE);
                ly_file.setVisibility(View.GONE);
            }
            else if (item.getFormat().equals("3")) {
                // The player is set up in list-screen mode with an empty title, and Glide loads
                // its thumbnail from the same video URL.
                player_list_video.setUp(item.getContent(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                Glide.with(mContext)
                        .load(item.getContent())
                        .into(player_list_video.thumbImageView);
                layout_video.setVisibility(View.VISIBLE);
                iv_pic.setVisibility(View.GONE);
                tv_right_content.setVisibility(View.GONE);
                ly_file.setVisibility(View.GONE);
            } else {
                // Text is the fallback for any other format value, including an empty one.
                layout_video.setVisibility(View.GONE);
                iv_pic.setVisibility(View.GONE);
                ly_file.setVisibility(View.GONE);
                tv_right_content.setText(item.getContent());
                tv_right_content.setVisibility(View.VISIBLE);
            }
        } else {

            Glide.with(mContext)
                    .load(item.getHeadPic())
                    .placeholder(R.mipmap.ic_logo)
                    .circleCrop()
                    .error(R.mipmap.ic_logo)
                    .into(iv_left);
            // Left rows are labelled with getReceiverName(), while the avatar comes from
            // getHeadPic().
            tv_left_name.setText(item.getReceiverName());

            ly_left_content.setVisibility(View.VISIBLE);

            iv_left.setVisibility(View.VISIBLE);
            tv_left_name.setVisibility(View.VISIBLE);
            tv_right_name.setVisibility(View.GONE);
            ly_right_content.setVisibility(View.GONE);
            // Mirrors the right side: the right avatar is INVISIBLE and keeps its space, while the
            // right name and content are GONE.
            iv_right.setVisibility(View.INVISIBLE);
            if(item.getFormat().equals("4"))
            {
                if(item.getFileInfo() != null) {
                    tv_file_name2.setText(item.getFileInfo().getName());
                    Glide.with(mContext)
                            .load(item.getFileInfo().getIcon())
                            .placeholder(R.mipmap.ic_file_normal)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.ic_file_normal)
                            .into(iv_file_type2);
                    tv_file_size2.setText(item.getFileInfo().getSize());
                }
                ly_file2.setVisibility(View.VISIBLE);
                layout_video2.setVisibility(View.GONE);
                iv_pic2.setVisibility(View.GONE);
                tv_left_content.setVisibility(View.GONE);
            }
            else if (item.getFormat().equals("1")) {
                Glide.with(mContext).load(item.getContent()).apply(requestOptions).into(iv_pic2);
                layout_video2.setVisibility(View.GONE);
                iv_pic2.setVisibility(View.VISIBLE);
                tv_left_content.setVisibility(View.GONE);
                ly_file2.setVisibility(View.GONE);
            }
            else if (item.getFormat().equals("3")) {
                player_list_video2.setUp(item.getContent(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "");
                Glide.with(mContext)
                        .load(item.getContent())
                        .into(player_list_video2.thumbImageView);
                layout_video2.setVisibility(View.VISIBLE);
                iv_pic2.setVisibility(View.GONE);
                tv_left_content.setVisibility(View.GONE);
                ly_file2.setVisibility(View.GONE);
            } else {
                layout_video2.setVisibility(View.GONE);
                iv_pic2.setVisibility(View.GONE);
                ly_file2.setVisibility(View.GONE);
                tv_left_content.setText(item.getContent());
                tv_left_content.setVisibility(View.VISIBLE);
            }
        }
        // The four click listeners are attached again on each bind so they carry this row's item.
        // A tap on whichever image or file view is visible reports the whole message.
        iv_pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClickDetail(item);
                }
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClickDetail(item);
                }
            }
        });
        ly_file2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClickDetail(item);
                }
            }
        });
        ly_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClickDetail(item);
                }
            }
        });
    }
}
