package com.bridarex.library.View.imagelooker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bridarex.library.manager.ImageManager;

import java.util.ArrayList;

/**
 * 大图查看：从position开始左右翻页
 */
public class ImageLookerActivity extends Activity {

    private static final String URLS = "urls";
    private static final String POSITION = "position";

    /**
     * The extra keys are the same constants that onCreate reads, so the two stay in step.
     */
    public static void startActivity(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImageLookerActivity.class);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets a pager of black pages, one image per entry in the list from the intent. Each page
        // is built on demand as a new ImageView and handed to an ImageManager, and destroyItem
        // removes it again.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        final ImageManager imageManager = new ImageManager(this);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the list size.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the ImageView itself, so identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageLookerActivity.this);
                String url = urls.get(position);
                // 本地图片（发帖时的相册路径）与网络图片分别加载
                if (url.startsWith("/")) imageManager.loadLocalImage(url, imageView);
                else imageManager.loadUrlImage(url, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, once the pager drops that page.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index refers to existing pages. A missing extra starts at
        // page 0.
        pager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
        setContentView(pager);
    }
}
