/*
 * Binds a mixed news feed with three item types: single-image articles, multi-image articles shown
 * as a three-column thumbnail grid, and video articles played through VideoItemController. Tapping
 * an article either opens its link in X5PopActivity or logs an analytics event and opens
 * NewsInfoDataActivity with the article id. The same open logic appears in ArticlerImgAdapter,
 * which handles the thumbnail taps.
 */
package com.renmelia.event.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.util.DateFormatter;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.api_lib.network.utils.NumberUtils;
import com.renmelia.commonlib.widget.GridSpacingItemDecoration;
import com.renmelia.event.callback.ActionListener;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.event.home.details.NewsInfoDataActivity;
import com.renmelia.event.video.item.VideoItemController;
import com.renmelia.event.widget.FullyGridLayoutManager;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlerAdapter extends BaseMultiItemQuickAdapter<ArticleEntity, BaseViewHolder> {

    /**
     * Video callbacks used only by type 3 rows. The one-argument constructor leaves both null, and
     * the null values are passed as they are to VideoItemController.
     */
    private VideoItemController.ItemActionListener videoCallback;
    private ActionListener videoListener;

    /**
     * Registers the same three layouts as the other constructor, without video callbacks.
     */
    public ArticlerAdapter(List<ArticleEntity> data) {
        super(data);

        //单图条目布局
        addItemType(1, R.layout.news_top_item_i2);
        //多图1条目布局
        addItemType(2, R.layout.news_top_item_ii2);
        //视频条目布局
        addItemType(3, R.layout.news_top_item_video);
    }

    public ArticlerAdapter(List<ArticleEntity> data, VideoItemController.ItemActionListener videoCallback, ActionListener videoListener) {
        super(data);
        //单图条目布局
        addItemType(1, R.layout.news_top_item_i2);
        //多图1条目布局
        addItemType(2, R.layout.news_top_item_ii2);
        //视频条目布局
        addItemType(3, R.layout.news_top_item_video);
        this.videoListener = videoListener;
        this.videoCallback = videoCallback;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleEntity articleEntity) {
        // The view type comes from the item's multi-item type: 1 single image, 2 image grid, 3
        // video.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, articleEntity.getTitle());
                helper.setText(R.id.tv_views, NumberUtils.wanSeeNum(articleEntity.getViews()));
                helper.setText(R.id.tv_publishTime, DateFormatter.formatPublishTime(articleEntity.getCreate_time()));
                ImageView ivTop = helper.getView(R.id.img_top);
                // A single-image row reads images[0] without a length check, so it expects at
                // least one image.
                Glide.with(mContext).load(articleEntity.getImages()[0]).into(ivTop);
                helper.getView(R.id.ll_top_i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openArticle(articleEntity);
                    }
                });

                break;

            case 2:

                helper.setText(R.id.tv_title, articleEntity.getTitle());
                helper.setText(R.id.tv_views, NumberUtils.wanSeeNum(articleEntity.getViews()));
                helper.setText(R.id.tv_publishTime, DateFormatter.formatPublishTime(articleEntity.getCreate_time()));

                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                // Each bind gives the inner RecyclerView a three-column vertical grid layout and
                // spacing decoration.
                recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(mContext, 3, 0, false));

                List<String> imgList = Arrays.asList(articleEntity.getImages());
                // The image adapter gets the whole article, so tapping any thumbnail opens the
                // same article as tapping the row.
                ArticlerImgAdapter mAdapter = new ArticlerImgAdapter(null, articleEntity);
                mAdapter.setNewData(imgList);
                recyclerView.setAdapter(mAdapter);
                helper.getView(R.id.ll_top_ii).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openArticle(articleEntity);
                    }
                });


                break;

            case 3:

                // A new controller is built on every bind and wraps this holder, so the video UI
                // follows whatever row the holder currently shows.
                VideoItemController videoItemController = new VideoItemController(helper, mContext, videoCallback, videoListener);
                AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                String vid = articleEntity.getVideo_url();
                String title = articleEntity.getTitle();
                // The video source is the article's video_url as is, and its title is shared by
                // the source and the controller.
                alsb.setSource(vid);


                alsb.setTitle(title);
                Log.e(TAG, "setTitle: 111::" + title);
                // Unlike type 1, the cover image is optional here: an empty images array just
                // leaves the cover unset.
                if (articleEntity.getImages().length > 0) {
                    alsb.setCoverPath(articleEntity.getImages()[0]);
                }
                // The adapter position is handed to the controller, together with the built local
                // source and the article.
                videoItemController.setPosition(helper.getAdapterPosition());
                videoItemController.setTitle(title);
                videoItemController.bindVideo(alsb.build(), articleEntity);

                break;
        }
    }


    /**
     * is_link 1 opens the article URL in a web page titled "资讯". Any other value records a
     * "num_headlines_forecast" event with tab "文章" and starts NewsInfoDataActivity with the
     * article _id as the "id" extra.
     */
    public void openArticle(ArticleEntity item) {
        if (item.getIs_link() == 1) {
            openWebPage(item.getUrl(), "资讯", mContext);
        } else {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("tab", "文章");
                MobclickAgent.onEventObject(mContext, "num_headlines_forecast", map);
                Intent intent = new Intent(mContext, NewsInfoDataActivity.class);
                intent.putExtra("id", item.get_id());
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * X5PopActivity receives one string extra, "json", holding a JSON object with "location" set
     * to the URL and "title" set to the page title.
     */
    public void openWebPage(String url, String title, Context context) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("location", url);
            jo.put("title", title);
            Intent intent = new Intent(context, X5PopActivity.class);
            intent.putExtra("json", jo.toString());
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
