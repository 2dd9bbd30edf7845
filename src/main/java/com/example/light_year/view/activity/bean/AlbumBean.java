package com.example.light_year.view.activity.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the photo selection grid. type: 0 camera tile, 1 demo before/after tile, 2 suggested
 * photo, 3 ordinary photo; the type is also the adapter's item view type.
 */
public class AlbumBean implements MultiItemEntity {
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_DEMO = 1;
    public static final int TYPE_SUGGEST = 2;
    public static final int TYPE_PHOTO = 3;

    public int type;
    /** File path of a photo (types 2 and 3). */
    public String path;
    /** MediaStore DATE_MODIFIED in seconds, or the stored suggestion's update time. */
    public long updateTime;
    /** Demo tiles: the before and after images. */
    public int resSrcId;
    public int resDstId;

    @Override
    public int getItemType() {
        return type;
    }
}
