package app.webview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder that caches child views by id, so findViewById runs at most once per id for each holder.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * SparseArray 效率上较好的对象容器
     */
    private SparseArray<View> views;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * 获取 图片视图
     *
     * @param viewId 视图Id
     * @return 视图
     */
    public ImageView getImageView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id stores null, so that id is looked up again on every call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (ImageView) view;
    }

    /**
     * String.valueOf prints a double such as 3.0 as "3.0".
     */
    public RecyclerViewHolder setDoubleText(int viewId, double value) {
        ((TextView) getView(viewId)).setText(String.valueOf(value));
        return this;
    }

    public RecyclerViewHolder setVisibility2(int viewId, int type) {
        getView(viewId).setVisibility(type);
        return this;
    }

    public RecyclerViewHolder setBackground2(int viewId,Drawable drawable) {
        getView(viewId).setBackground(drawable);
        return this;
    }

    /**
     * 加载图片
     *
     * @param viewId      ID
     * @param imageLoader 接口
     * @return RecyclerViewHolder
     */
    public RecyclerViewHolder loadImage(int viewId, ImageLoader imageLoader) {
        ImageView view = getView(viewId);
        // The check comes after getView, so the view is fetched before a null loader is rejected.
        if (imageLoader == null) {
            throw new NullPointerException("imageLoader is null!");
        }
        // The URL is the one given to the loader's constructor, so the third argument always
        // equals getUrl().
        imageLoader.load(view.getContext(), view, imageLoader.getUrl());
        return this;
    }

    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }


    /**
     * 设置点击事件
     *
     * @param listener 回调
     */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /**
     * 设置长按监听
     *
     * @param listener 回调
     */
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
    }

    /**
     * 获取 TextView
     *
     * @param viewId 视图Id
     * @return 视图
     */
    public TextView getTextView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (TextView) view;
    }

    /**
     * get view
     *
     * @param viewId view id
     * @param <T>    View 的子类
     * @return T
     */
    @SuppressWarnings({"TypeParameterHidesVisibleType", "unchecked"})
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置背景颜色
     *
     * @param viewId ID
     * @param color  color int
     * @return RecyclerViewHolder
     */
    public RecyclerViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景资源
     *
     * @param viewId ID
     * @param resId  Res ID
     * @return RecyclerViewHolder
     */
    public RecyclerViewHolder setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    /**
     * 根据 init viewID 设置图片
     *
     * @param viewId view id
     * @param resId  res id
     * @return RecycleHolder
     */
    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * 设置文本值
     *
     * @param viewId view id
     * @param resId  res id
     * @return RecycleHolder
     */
    public RecyclerViewHolder setText(int viewId, int resId) {
        TextView view = getView(viewId);
        view.setText(resId);
        return this;
    }

    /**
     * 设置文本值
     *
     * @param viewId view id
     * @param text   text
     * @return RecycleHolder
     */
    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // Null or empty text is shown as "", which clears text left over from a recycled item.
        view.setText(TextUtils.isEmpty(text) ? "" : text);
        return this;
    }

    /**
     * 设置文本颜色,使用color int
     *
     * @param viewId    view id
     * @param textColor text color
     * @return RecycleHolder
     */
    public RecyclerViewHolder setTextColor(int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * LoadImage
     */
    public static abstract class ImageLoader {
        private String url;

        /**
         * 构造函数
         *
         * @param url 图片路径
         */
        public ImageLoader(String url) {
            this.url = url;
        }

        /**
         * @return 图片网络地址
         */
        public String getUrl() {
            return url;
        }

        /**
         * @param context   context
         * @param imgView   ImageView
         * @param url       网络地址
         */
        public abstract void load(Context context, ImageView imgView, String url);
    }

}
