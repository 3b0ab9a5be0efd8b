// Stand-in for the BannerPager library's ViewHolderCreator: makes a holder for each page.
package com.joker.pager.holder;

public interface ViewHolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
