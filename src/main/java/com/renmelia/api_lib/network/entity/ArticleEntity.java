/*
 * Article data entry that also serves as a multi-type item for the BaseRecyclerViewAdapterHelper
 * list adapter. getItemType picks one of three type codes, and that code is what lets a multi-type
 * adapter choose a layout for each row. The type comes from assort and the number of images.
 * Everything else is a plain field with a getter and setter, including a nested AuthorEntity.
 */
package com.renmelia.api_lib.network.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ArticleEntity implements MultiItemEntity {

    private int assort;
    /**
     * The author object is kept as is and may be null if never set.
     */
    private AuthorEntity author;
    private String category_id;
    private String content;
    /**
     * create_time, update_time and views are ints here, unlike the Long create_time in
     * AccountEntity.
     */
    private int create_time;
    /**
     * images is needed by getItemType whenever assort is not 2, so it must be non-null in that
     * case.
     */
    private String[] images;
    private String intro;
    private int is_link;
    private int is_top;
    private String source;
    private String title;
    private int update_time;
    private String url;
    private String video_url;
    private int views;
    private String _id;

    /**
     * These type codes are the only values getItemType returns. A layout registered for each of 1,
     * 2 and 3 covers every article.
     */
    public final static int TYPE1 = 1;
    public final static int TYPE2 = 2;
    public final static int TYPE3 = 3;

    @Override
    public int getItemType() {
        // assort 2 always maps to TYPE3; otherwise the layout depends on the image count
        if (2 == assort) {
            return TYPE3;
        }
        // With assort not 2, one or two images give TYPE1. Any other count goes to TYPE2, e.g. 0
        // images or 3 images. A null images array throws a NullPointerException here.
        if (1 == images.length || 2 == images.length) {
            return TYPE1;
        }
        return TYPE2;
    }

    public int getAssort() {
        return assort;
    }

    public AuthorEntity getAuthor() {
        return author;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    /**
     * Returns the stored array itself, so changing its elements also changes this entity and can
     * change the result of getItemType.
     */
    public String[] getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_link() {
        return is_link;
    }

    public int getIs_top() {
        return is_top;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getViews() {
        return views;
    }

    public String get_id() {
        return _id;
    }

    public void setAssort(int assort) {
        this.assort = assort;
    }

    public void setAuthor(AuthorEntity author) {
        this.author = author;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_link(int is_link) {
        this.is_link = is_link;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
