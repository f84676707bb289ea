/*
 * Row helper for ListView adapters: it wraps one row view and offers chainable setters that find a
 * child by id and set its text, visibility, image or listeners. Each holder creates its own
 * ImageManager from the row's context, and the URL, circle and local-path setters hand the found
 * child view to it.
 */
package com.bridarex.library.Adapter.listAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.library.manager.ImageManager;

public class LViewHolder {
    private final View convertView;
    private final ImageManager imageLoader;

    public LViewHolder(View convertView) {
        this.convertView = convertView;
        imageLoader = new ImageManager(convertView.getContext());
    }

    /**
     * The child is looked up on every call, with no cache. The generic return is unchecked, so
     * asking for the wrong view type fails with ClassCastException where the result is used.
     */
    public <T extends View> T getView(int viewId) {
        return convertView.findViewById(viewId);
    }

    public ImageManager getImageLoader() {
        return imageLoader;
    }

    public LViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public LViewHolder setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden child takes no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public LViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public LViewHolder setImageUrl(int viewId, String url) {
        // Passes the URL and the looked-up child view to this holder's ImageManager.
        imageLoader.loadUrlImage(url, getView(viewId));
        return this;
    }

    public LViewHolder setCircleImageUrl(int viewId, String url) {
        imageLoader.loadCircleImage(url, getView(viewId));
        return this;
    }

    public LViewHolder setLocalImageUrl(int viewId, String localPath) {
        imageLoader.loadLocalImage(localPath, getView(viewId));
        return this;
    }

    public LViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public LViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
