/*
 * Binds the thumbnails of one multi-image article inside a feed row. Each image URL is loaded with
 * Glide. A tap on any thumbnail opens the owning article, through the same link-or-detail logic
 * the feed adapter uses.
 */
package com.renmelia.event.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renmelia.api_lib.network.entity.ArticleEntity;
import com.renmelia.event.h5.X5PopActivity;
import com.renmelia.event.home.details.NewsInfoDataActivity;
import com.renmelia.eventsmain.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlerImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The article that owns every image in this adapter; all thumbnails open it, whatever their
     * position.
     */
    private ArticleEntity article;

    public ArticlerImgAdapter(@Nullable List<String> data, ArticleEntity article) {
        // With a null list the base adapter starts empty; ArticlerAdapter fills it afterwards with
        // setNewData.
        super(R.layout.itme_img, data);
        this.article = article;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imgTop = helper.getView(R.id.img_top);
        Glide.with(mContext).load(item).into(imgTop);
        // The listener goes on the item's root layout rather than the image, so taps anywhere in
        // the cell open the article.
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openArticle(article);
            }
        });
    }

    /**
     * Same rule as the feed: is_link 1 opens the URL in X5PopActivity; otherwise it logs the
     * headlines event and opens NewsInfoDataActivity with the article _id.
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
     * The URL and fixed title travel as a single "json" string extra with "location" and "title"
     * keys.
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
