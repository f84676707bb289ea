/*
 * Serializable holder for one album item. It carries identifiers, a name and side, a video flag,
 * local and network URLs, a drawable resource id and an add-photo flag. All are plain fields
 * behind getters and setters, with no logic between them.
 */
package com.bridarex.postgraduate.mvp.model.bean;

import java.io.Serializable;

public class AlbumResBean implements Serializable {

    /**
     * 是否是视频的标记
     */
    private boolean isVedio;
    private String key;

    private String photoId;
    private String side;

    private String objectId;
    private String name;

    private String verify;

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    /**
     * The getter is named getIsVedio, not isVedio; the flag stays false unless setIsVedio is
     * called.
     */
    public boolean getIsVedio() {
        return isVedio;
    }

    public void setIsVedio(boolean vedio) {
        isVedio = vedio;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads the same defaultUrlDrawable field as getDefaultUrl, so either setter pair changes the
     * value both getters return; it is 0 until set.
     */
    public int getDefaultUrlDrawable() {
        return defaultUrlDrawable;
    }

    public void setDefaultUrlDrawable(int defaultUrlDrawable) {
        this.defaultUrlDrawable = defaultUrlDrawable;
    }



    /**
     * 默认本地
     */
    private String loaclUrl;
    /**
     * networkUrl and loaclUrl are independent; nothing here picks one over the other or falls back
     * to the drawable id.
     */
    private String networkUrl;
    private int defaultUrlDrawable;
    /**
     * 标记是否添加照片
     */
    private boolean isAddPhoto;

    /**
     * Sets only isAddPhoto; every other field keeps its default of null, false or 0.
     */
    public AlbumResBean(boolean isAddPhoto) {
        this.isAddPhoto = isAddPhoto;
    }
    public AlbumResBean() {
    }

    public boolean isAddPhoto() {
        return isAddPhoto;
    }

    public void setAddPhoto(boolean addPhoto) {
        isAddPhoto = addPhoto;
    }

    public String getLoaclUrl() {
        return loaclUrl;
    }

    public void setLoaclUrl(String loaclUrl) {
        this.loaclUrl = loaclUrl;
    }

    public String getNetworkUrl() {
        return networkUrl;
    }



    /**
     * Alias of getDefaultUrlDrawable over the same field.
     */
    public int getDefaultUrl() {
        return defaultUrlDrawable;
    }

    public void setDefaultUrl(int defaultUrlDrawable) {
        this.defaultUrlDrawable = defaultUrlDrawable;
    }

    public void setNetworkUrl(String networkUrl) {
        this.networkUrl = networkUrl;
    }
}
