package app.webview.adapter;

/**
 * The returned int is used both as the RecyclerView view type and as the layout resource id to
 * inflate.
 */
public interface ItemTypeProvider<T> {
    /**
     * 根据数据的位置 或 数据本身，返回该布局类型的int标示
     *
     * @param item  数据实体
     * @param index 数据位置
     * @return int布局文件标示
     **/
    int getItemType(T item, int index);

}
