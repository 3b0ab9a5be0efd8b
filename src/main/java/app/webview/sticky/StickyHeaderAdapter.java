/*
 * Contract for StickyHeaderDecoration: a section id for each adapter position, plus creating and
 * binding the header view for that section.
 */
package app.webview.sticky;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * -1 marks a row with no section, so no real section may use -1.
     */
    long NO_HEADER_ID = -1L;

    long getHeaderId(int position);

    @NonNull
    VH onCreateHeaderViewHolder(@NonNull ViewGroup parent);

    void onBindHeaderViewHolder(@NonNull VH holder, int position);
}
