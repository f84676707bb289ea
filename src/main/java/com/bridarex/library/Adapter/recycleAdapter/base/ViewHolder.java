/*
 * RecyclerView holder with chainable setters that find a child of itemView by id and set its text,
 * visibility, background, image or click listener. It creates one ImageManager from the item
 * view's context, and the URL, circle and round setters hand the URL and the child view to it.
 */
package com.bridarex.library.Adapter.recycleAdapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridarex.library.manager.ImageManager;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final ImageManager imageManager;

    public ViewHolder(View itemView) {
        super(itemView);
        imageManager = new ImageManager(itemView.getContext());
    }

    /**
     * Each call runs findViewById again, with no cache. The cast to T is unchecked, so a wrong
     * type fails with ClassCastException at the caller.
     */
    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // GONE, not INVISIBLE, so a hidden child stops taking space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        imageManager.loadUrlImage(url, getView(viewId));
        return this;
    }

    public ViewHolder setCircleImageUrl(int viewId, String url) {
        imageManager.loadCircleImage(url, getView(viewId));
        return this;
    }

    public ViewHolder setRoundImageUrl(int viewId, String url) {
        imageManager.loadRoundImage(url, getView(viewId));
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
