/*
 * A selectable display row: a title, a content label with a hint, a status icon and a right-hand
 * arrow, all inflated into this horizontal LinearLayout. The constructor reads the attributes, and
 * initView applies them once to the inner views. editEneable and setLocked switch the row between
 * the enabled and disabled states through setEnabled and by showing or hiding the arrow, icon and
 * content views. Besides the visible text, the row can carry extra data: a raw description string
 * (otherContent) and an arbitrary object. setPhotoDec fills both the description string and the
 * shown content from one input.
 */
package com.bridarex.postgraduate.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarex.postgraduate.R;
import com.bridarex.postgraduate.utils.FastUtils;
import com.bridarex.postgraduate.utils.StringUtils;

public class SuperSelectView extends LinearLayout {

    private TextView tv_title;
    private TextView tv_content;
    Context mContext;

    private String title;
    private String contentHint;
    private String contentText;
    private int contentHintColor;
    private int contentTextColor;
    private View viewRoot;
    private ImageView iv_raw_right;
    private ImageView ivIcon;

    //以下为扩展参数
    private String otherContent;//存放照片描述等……
    /**
     * Holds an arbitrary caller-supplied value attached to this row; the class itself never reads
     * it.
     */
    Object object;

    public SuperSelectView(Context context) {
        this(context, null);
    }

    public SuperSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.setOrientation(HORIZONTAL);
        // defStyle is passed as the default style attribute, so a themed style can supply values
        // the XML leaves unset.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.SuperSelectView, defStyle, 0);
        title = a.getString(R.styleable.SuperSelectView_titleText);
        contentHint = a.getString(R.styleable.SuperSelectView_contentHint);
        contentText = a.getString(R.styleable.SuperSelectView_contentText);
        contentHintColor = a.getColor(R.styleable.SuperSelectView_contentHintColor, getResources().getColor(R.color.defcolor2));
        contentTextColor = a.getColor(R.styleable.SuperSelectView_contentTextColor, getResources().getColor(R.color.defcolor1));

        a.recycle();

        initView();
    }

    private void initView() {
        // With attach set to true, the returned root is this view, so the lookups below find the
        // children that were just added.
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.weight_select_view, this, true);
        tv_title = viewRoot.findViewById(R.id.tv_title);
        ivIcon = viewRoot.findViewById(R.id.iv_icon);
        tv_content = viewRoot.findViewById(R.id.tv_content);
        iv_raw_right = viewRoot.findViewById(R.id.iv_raw_right);
        tv_title.setText(title);
        tv_content.setText(contentText);
        tv_content.setHint(contentHint);
        tv_content.setTextColor(contentTextColor);
        tv_content.setHintTextColor(contentHintColor);
    }

    public void editEneable(boolean enable) {
        editEneable(enable, false);
    }

    /**
     * When disabling, the visible flag only decides whether the arrow is hidden. With true, the
     * arrow keeps its current visibility instead of being forced visible, so a row whose arrow is
     * already gone stays without one.
     */
    public void editEneable(boolean enable, boolean visible) {
        if (enable) {
            //可编辑
            iv_raw_right.setVisibility(VISIBLE);
            setEnabled(true);
        } else {
            if (!visible) {
                iv_raw_right.setVisibility(GONE);
            }
            setEnabled(false);
        }
    }

    public void setContentColor(int color) {
        tv_content.setTextColor(getResources().getColor(color));
    }

    public void setContentHint(int color) {
        tv_content.setHintTextColor(getResources().getColor(color));
    }

    /**
     * Locking shows the icon in place of the content text and disables the row; unlocking reverses
     * both and re-enables it.
     */
    public void setLocked(boolean locked) {
        if (locked) {
            ivIcon.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            setEnabled(false);
        } else {
            ivIcon.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            setEnabled(true);
        }
    }

    /**
     * This shows the icon and the fixed approval text. It does not change tv_content's visibility,
     * so after setLocked(true) the text stays hidden even though the row is re-enabled.
     */
    public void setSuccess() {
        ivIcon.setVisibility(View.VISIBLE);
        setContent("审核通过");
        setEnabled(true);
    }

    public String getTitle() {
        return StringUtils.removeNull(tv_title.getText().toString());
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public String getContent() {
        return StringUtils.removeNull(tv_content.getText().toString());
    }

    public void setContent(String text) {
        tv_content.setText(text);
    }

    public void setHint(String hint) {
        tv_content.setHint(hint);
    }

    /**
     * Only the literal string "null" is mapped to an empty string; a value that was never set is
     * returned as null.
     */
    public String getOtherContent() {
        if ("null".equals(otherContent)) {
            return "";
        }
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    /**
     * The raw text is kept in otherContent, and the label shows the value FastUtils.getPhotoDec
     * derives from that same text.
     */
    public void setPhotoDec(String text) {
        setOtherContent(text);
        setContent(FastUtils.getPhotoDec(text));
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
