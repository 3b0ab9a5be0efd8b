/*
 * Adapter that shows a data list with an optional single header row and footer row, plus one empty
 * row when the data is empty and an empty layout is set. It also serves StickyHeaderDecoration
 * with section ids and header views, inflating itemLayout as the pinned header. Row count, view
 * types and binding shift data positions by the header layout count only while headerVisible is
 * set. The sticky-header methods use hasLeadingHeader instead, which shifts their positions by
 * one. None of the setters notify the RecyclerView, so callers refresh it themselves.
 */
package app.webview.sticky;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.webview.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * Description: 有固定分组Item的基础适配器
 */

public abstract class SectionAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> implements StickyHeaderAdapter<RecyclerViewHolder> {
    protected Context context;
    /**
     * Read only by getHeaderId and onBindHeaderViewHolder. When true, position 0 has no section
     * and every later position maps to data index position - 1.
     */
    public boolean hasLeadingHeader;
    //Header
    private static final int TYPE_HEADER = -1;
    //Footer
    private static final int TYPE_FOOTER = -2;
    // empty
    private static final int TYPE_EMPTY = -3;

    public static int emptyType() {
        return -1;
    }

    //数据
    protected List<T> data;

    //Header
    private SparseIntArray headerLayouts;
    //Footer
    private SparseIntArray footerLayouts;
    //空布局资源id
    private int emptyLayout = -1;

    private int itemViewType = -1;

    private int itemLayout = -1;

    //Header是否可见
    private boolean headerVisible;
    //Footer是否可见, 默认为不可见
    private boolean footerVisible;

    private boolean multiType;

    public SectionAdapter(Context context, List<T> data, int itemViewType) {
        this.headerLayouts = new SparseIntArray();
        this.footerLayouts = new SparseIntArray();
        this.context = context;
        this.data = data;
        this.itemViewType = itemViewType;
    }


    @Override
    public long getHeaderId(int position) {
        if (-1 == itemLayout) {//没有item数据布局，无法分组
            return StickyHeaderAdapter.NO_HEADER_ID;
        }
        if (data.size() == 0) {
            return StickyHeaderAdapter.NO_HEADER_ID;
        }
        // Without a leading header, the raw position is checked for the footer here.
        if (!hasLeadingHeader && position == data.size()) {//footer
            return StickyHeaderAdapter.NO_HEADER_ID;
        }

        // Position 0 gets no section whenever a header layout is set, even while headerVisible is
        // false.
        if (headerLayouts.size() > 0 && position == 0) {//header
            return StickyHeaderAdapter.NO_HEADER_ID;
        }
        if (hasLeadingHeader) {
            if (position == 0) {
                return StickyHeaderAdapter.NO_HEADER_ID;//加入前导头后,数据分组也-1
            }

            // Example: leading header, 4 items. Position 1 maps to data 0, position 4 to data 3,
            // and position 5 becomes index 4 == size, which has no section.
            position--;
            if (position == data.size()) {//footer
                return StickyHeaderAdapter.NO_HEADER_ID;
            }

        }
        // The position is now a data index in both modes.
        return getItemHeaderId(data.get(position));

    }

    /**
     * Default puts no row in a section; subclasses return equal ids for items of the same section
     * and avoid -1.
     */
    public long getItemHeaderId(T data) {
        return StickyHeaderAdapter.NO_HEADER_ID;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent) {
        // The sticky header view is inflated from the item layout, not from the header layout.
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);

        return new RecyclerViewHolder(view);
    }

    public void onBindHeaderViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (-1 == itemLayout) {//没有item数据布局，无法分组
            return;
        }
        if (data.size() == 0) {
            return;
        }
        if (!hasLeadingHeader && position == data.size()) {//footer
            return;
        }
        if (headerLayouts.size() > 0 && position == 0) {//header
            return;
        }
        T t = null;
        // Same mapping as getHeaderId, so a header is bound only for positions that have a
        // section.
        if (hasLeadingHeader) {
            if (position == 0) {
                return;
            }
            int index = position - 1;
            if (index == data.size()) {//footer
                return;
            }
            t = data.get(index);
        } else {
            t = data.get(position);
        }
        // Receives the adapter position, not the data index.
        onItemBound(holder, t, position);


    }

    /**
     * Default does nothing; override it to fill the pinned header from the section's first visible
     * item.
     */
    public void onItemBound(RecyclerViewHolder holder, T t, int position) {

    }


    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    public boolean isHeaderVisible() {
        return headerVisible;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        //无数据
        if (data.size() == 0) {
            if (emptyLayout != -1) {
                count = 1;
            }
        } else {
            // The header counts here only through headerVisible; hasLeadingHeader does not change
            // the row count.
            count = data.size() + (headerVisible ? headerLayouts.size() : 0) + (footerVisible ? footerLayouts.size() : 0);
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Returned even without an empty layout, but then getItemCount is 0 and no row exists.
        if (data.size() == 0) {//无数据，通知显示空布局
            return TYPE_EMPTY;
        }
        if (headerLayouts.size() > 0 && position == 0 && headerVisible) {//显示Header
            return TYPE_HEADER;
        }
        // The footer index counts the header layout only when the header is visible.
        if (position == data.size() + (headerVisible ? headerLayouts.size() : 0)) {//显示Footer
            return TYPE_FOOTER;
        }

        if (multiType) {
            // The header layout count is subtracted only when the header is visible.
            return getItemType(data.get(position - (headerVisible ? headerLayouts.size() : 0)));
        }

        // Used for every data row when multiType is off, and inflated as a layout id.
        return itemViewType;
    }

    /**
     * Default -1; with multiType on, subclasses must return a layout resource id.
     */
    public int getItemType(T data) {
        return -1;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (TYPE_EMPTY == viewType && emptyLayout != -1) {
            view = LayoutInflater.from(parent.getContext()).inflate(emptyLayout, parent, false);//显示空布局
        } else if (TYPE_HEADER == viewType) {//显示Header
            view = LayoutInflater.from(parent.getContext()).inflate(headerLayouts.get(TYPE_HEADER), parent, false);
        } else if (TYPE_FOOTER != viewType) {
            // Any type other than the three special ones is inflated as a layout resource id.
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        } else {//显示Footer
            view = LayoutInflater.from(parent.getContext()).inflate(footerLayouts.get(TYPE_FOOTER), parent, false);
        }


        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Same check order as getItemViewType, so the empty, header, footer and item hooks match
        // the holder's type.
        if (data.size() == 0) {
            onBindEmptyView(holder);
            return;
        }
        if (headerLayouts.size() > 0 && position == 0 && headerVisible) {
            onBindHeaderView(holder);
            return;
        }
        if (position == data.size() + (headerVisible ? headerLayouts.size() : 0)) {
            onBindFooterView(holder);
            return;
        }

        // Passes the data index, header offset removed, while onItemBound gets the adapter
        // position.
        bindItemView(holder, data.get(position - (headerVisible ? headerLayouts.size() : 0)), position - (headerVisible ? headerLayouts.size() : 0));

    }

    public abstract void bindItemView(RecyclerViewHolder holder, T data, int position);

    public void onBindHeaderView(RecyclerViewHolder holder) {
    }

    public void onBindFooterView(RecyclerViewHolder holder) {
    }

    public void onBindEmptyView(RecyclerViewHolder holder) {
    }

    /**
     * 设置是否显示header
     *
     * @param headerVisible header visible
     */
    public void setHeaderVisible(boolean headerVisible) {
        // Affects row mapping only; sticky header mapping follows hasLeadingHeader.
        this.headerVisible = headerVisible;
    }

    /**
     * 设置空布局的资源文件
     *
     * @param emptyLayout int
     */
    public void setEmptyLayout(int emptyLayout) {
        this.emptyLayout = emptyLayout;

    }

    public void setItemLayout(int layoutId) {
        itemLayout = layoutId;

    }

    public void setMultiType(boolean multiType) {
        this.multiType = multiType;
    }

    /**
     * 设置Header的资源文件
     *
     * @param headerLayout int
     */
    public void setHeaderLayout(int headerLayout) {
        // Replaces any earlier header layout; only one header is kept.
        headerLayouts.put(TYPE_HEADER, headerLayout);
    }


    /**
     * 设置Footer的资源文件
     *
     * @param footerLayout int
     */
    public void setFooterLayout(int footerLayout) {
        footerLayouts.put(TYPE_FOOTER, footerLayout);
    }

}
