/*
 * Builds a PopupWindow from an inflated layout with a transparent background, focus, dismissal on
 * outside touch and a bottom animation style, and dims the host Activity while it shows. Every
 * showAtLocation, including the one made through showAsBottom, lowers the Activity window alpha to
 * the configured value. The dismiss listener set in the constructor restores it to 1. Child views
 * registered through setViewAnimation get their in animation on show and their out animation in
 * dismissDelay.
 */
package com.bridarex.library.View.Popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.bridarex.library.R;
import com.bridarex.library.Utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 对出现动画的统计处理
 */
public class BasePopuWindow extends PopupWindow {

    private Activity context;
    /**
     * Window alpha applied to the host Activity while the popup shows; 1 means no dimming.
     */
    private float alpha = 0.4f;
    private View contentView;
    /**
     * Maps each child view to the pair {inAnimRes, outAnimRes}. It is created lazily on the first
     * setViewAnimation call.
     */
    private Map<View,int[]> animationViewMap;

    public BasePopuWindow(Activity context, int layoutId) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(layoutId, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置popuWindow可获得焦点
        setFocusable(true);
        // 设置popuWindow可点击
        setTouchable(true);
        //点击外部取消掉
        setOutsideTouchable(true);
        // 设置popupWindow的动画
        setAnimationStyle(R.style.Popupwindow_bottom);
        // 设置窗口弹出方式
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // PopupWindow holds a single dismiss listener, so a later setOnDismissListener call
        // replaces this one and the dimming is no longer undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 默认底部弹出的
     * @param contentView
     */
    public void showAsBottom(View contentView){
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(alpha);
    }

    /**
     * Changes the Activity's own window attributes, not the popup's, so the page behind the popup
     * is what dims.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }

    /**
     * 添加window出现是的动画
     * @param viewId
     * @param in
     * @param out
     */
    public void setViewAnimation(int viewId,int in,int out){
        if (animationViewMap==null)
            animationViewMap = new HashMap<>();
        // The key is the view found in the content. Registering the same id again overwrites its
        // animation pair.
        animationViewMap.put(contentView.findViewById(viewId),new int[]{in,out});
    }

    /**
     * 展示窗口时候的动画
     * @param isShow
     */
    private void showViewAnimation(boolean isShow){
        if (animationViewMap==null)return;
        for (View view :animationViewMap.keySet()){
            int[] animationIds = animationViewMap.get(view);
            // Index 0 holds the in animation and index 1 the out animation.
            view.setAnimation(AnimationUtils.loadAnimation(context,isShow ? animationIds[0]:animationIds[1]));
            LogUtils.i("动画: "+(isShow ? animationIds[0]:animationIds[1]));
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Animations are attached before the window is shown, so they run as the content first
        // appears.
        showViewAnimation(true);
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(alpha);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 高度为MATCH_PARENT时改为锚点下方的剩余高度
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            // Example: screen 1920 px high, anchor bottom at 400 px gives a height of 1520 px. The
            // new height stays for later shows.
            if (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT){
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                int heightPx = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(heightPx);
            }
        }
        super.showAsDropDown(anchor);
    }

    /**
     * 获取contentview
     *
     * @return
     */
    @Override
    public View getContentView() {
        return contentView;
    }

    /**
     * Attaches one shared listener to every given id; each id must resolve to a view in the
     * content.
     */
    public void setOnViewClickListener(View.OnClickListener lister, int... ids) {

        for (int i = 0; i < ids.length; i++) {
            contentView.findViewById(ids[i]).setOnClickListener(lister);
        }

    }

    /**
     * 对控件的查找
     * @param id
     * @return
     */
    public View getView(int id){
        if (contentView!=null){
            return contentView.findViewById(id);
        }
        return null;
    }

    /**
     * Unchecked cast to whatever type the caller assigns to. A boxed Integer argument selects this
     * overload over getView(int).
     */
    public <T extends View> T getView(Integer id){
        return (T) getView(id.intValue());
    }

    /**
     * 设置监听之前的背景色灰色透明度
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha){
        // Takes effect on the next show, not on a popup that is already showing.
        this.alpha = alpha;
    }
    /**
     * Starts the out animations at once and dismisses after delay milliseconds. new Handler()
     * binds to the calling thread's Looper, so this must be called from a thread that has one,
     * such as the main thread.
     */
    public void dismissDelay(long delay){
        showViewAnimation(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        },delay);
    }
}
