/*
 * An event that carries which page index to show and, optionally, a category index for the
 * information page.
 */
package com.renmelia.api_lib.network.entity.eventBus;

public class CurrentFragmentEvent {
    private int index;//下标
    /**
     * Starts at -1, which is what remains when the one-argument constructor is used, marking that
     * no category was given.
     */
    private int newsIndex=-1;//信息界面 分类
    public CurrentFragmentEvent(int index) {
        this.index = index;
    }

    public CurrentFragmentEvent(int index,int newsIndex) {
        // Delegates so that index is set in one place before newsIndex overrides the -1 default.
        this(index);
        this.newsIndex = newsIndex;
    }

    public int getNewsIndex() {
        return newsIndex;
    }

    public void setNewsIndex(int newsIndex) {
        this.newsIndex = newsIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
