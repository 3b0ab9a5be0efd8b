/*
 * Generic RecyclerView adapter that binds each list item through the abstract convert. Its holders
 * are inflated from a single fixed layout. When an ItemTypeProvider is given, they are inflated
 * from the layout resource the provider returns. In that mode the view type is itself a layout id:
 * getItemViewType asks the provider, and onCreateViewHolder inflates whatever view type it
 * receives.
 */
package app.webview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * context
     */
    protected Context context;
    /**
     * Inflater 用于创建布局
     */
    protected LayoutInflater inflater;
    /**
     * JavaBean
     */
    protected List<T> items;
    /**
     * layout ID
     */
    private int mLayoutResId;
    /**
     * Null in single-layout mode; when set, it switches the adapter to per-item layouts.
     */
    private ItemTypeProvider<T> typeProvider;

    /**
     * @param items JavaBean 的集合
     */
    public BaseRecyclerAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        mLayoutResId = layoutResId;
    }

    public BaseRecyclerAdapter(Context context, List<T> items, ItemTypeProvider<T> typeProvider) {
        // -1 is only a placeholder; in provider mode it is replaced by the view type on every
        // onCreateViewHolder.
        this(context, items, -1);
        this.typeProvider = typeProvider;
    }


    /**
     * 获取 holder，具体的绑定工作交给implements BaseRecyclerAdapter
     *
     * @param holder   holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // items is non-null here, because getItemCount reports 0 for a null list, so no bind is
        // requested.
        convert(holder, items.get(position), position);
    }

    abstract public void convert(RecyclerViewHolder holder, T item, int position);

    /**
     * The adapter's own list is cleared and refilled, so it must be mutable; newItems should not be
     * that same list, because clear would empty it before addAll.
     */
    public void setItems(List<T> newItems) {
        if (items == null || newItems == null) {
            return;
        }
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (typeProvider != null) {
            // The value returned is inflated directly, so it must be a valid layout resource id,
            // not just a small type number.
            return typeProvider.getItemType(items.get(position), position);
        }
        return super.getItemViewType(position);
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        if (typeProvider != null) {
            // The field is overwritten on each call and afterwards holds the most recently
            // inflated layout.
            mLayoutResId = viewType;
        }
        View view = inflater.inflate(mLayoutResId, parent, false);
        holder = new RecyclerViewHolder(view);

        return holder;
    }
}
