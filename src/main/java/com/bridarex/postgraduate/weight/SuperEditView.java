/*
 * A compound input row for layouts: a title label beside an editable text field, both inflated
 * from one layout into this horizontal LinearLayout. The constructor reads the XML attributes into
 * fields first, and initView then applies them, so the title, text, hint, colours, phone input
 * type and editability all take effect during construction. After that, public setters change the
 * inner views directly, and getContent reads the field's current text back through
 * StringUtils.removeNull. The fields that hold attribute values are only read by initView, so
 * changing them later has no effect on the views.
 */
package com.bridarex.postgraduate.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarex.postgraduate.R;
import com.bridarex.postgraduate.utils.StringUtils;

public class SuperEditView extends LinearLayout {

    private EditText et_content;
    private TextView tv_title;
    Context mContext;

    private String title;
    private String contentHint;
    private String contentText;
    private int contentHintColor;
    private int contentTextColor;
    private int titleTextColor;
    private boolean isPhone;
    private View viewRoot;
    private boolean enableEdit;

    public SuperEditView(Context context) {
        this(context, null);
    }

    public SuperEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.setOrientation(HORIZONTAL);
        // Unset colours fall back to defcolor1 or defcolor2, and editing defaults to on.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.SuperEditView);
        title = a.getString(R.styleable.SuperEditView_titleText);
        contentHint = a.getString(R.styleable.SuperEditView_contentHint);
        contentText = a.getString(R.styleable.SuperEditView_contentText);
        contentHintColor = a.getColor(R.styleable.SuperEditView_contentHintColor, getResources().getColor(R.color.defcolor2));
        contentTextColor = a.getColor(R.styleable.SuperEditView_contentTextColor, getResources().getColor(R.color.defcolor1));
        titleTextColor = a.getColor(R.styleable.SuperEditView_titleColor, getResources().getColor(R.color.defcolor1));
        isPhone = a.getBoolean(R.styleable.SuperEditView_isPhone, false);
        enableEdit = a.getBoolean(R.styleable.SuperEditView_editEnable, true);
        a.recycle();

        initView();
    }

    private void initView() {
        // Passing this as parent with attach set to true adds the inflated children to this view
        // and returns this view itself, so findViewById searches this view's own children.
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.weight_edit_view, this, true);
        tv_title = viewRoot.findViewById(R.id.tv_title);
        et_content = viewRoot.findViewById(R.id.et_content);
        tv_title.setText(title);
        tv_title.setTextColor(titleTextColor);
        et_content.setText(contentText);
        et_content.setHint(contentHint);
        et_content.setTextColor(contentTextColor);
        et_content.setHintTextColor(contentHintColor);
        // Only a true value changes the input type; false leaves whatever input type the inflated
        // layout declares.
        setInputTypeIsPhone(isPhone);
        // This runs last, so attribute-driven editability is applied after the text and input type
        // are set.
        editEnable(enableEdit);
    }

    /**
     * Editing is controlled through focusability, not the enabled state: a non-focusable field
     * cannot take keyboard input, but setContent can still change its text.
     */
    public void editEnable(boolean enable) {
        if (enable) {
            //可编辑
            et_content.setFocusableInTouchMode(true);
            et_content.setFocusable(true);
        } else {
            et_content.setFocusable(false);
            et_content.setFocusableInTouchMode(false);
        }
    }

    /**
     * The argument is a colour resource id, resolved through getResources().getColor, unlike the
     * already-resolved colour ints that the constructor reads from attributes.
     */
    public void setContentColor(int color) {
        et_content.setTextColor(getResources().getColor(color));
    }

    public void setTitleColor(int color) {
        tv_title.setTextColor(getResources().getColor(color));
    }

    /**
     * Despite its name, this takes a colour resource id and sets the hint's text colour, not the
     * hint text.
     */
    public void setContentHint(int color) {
        et_content.setHintTextColor(getResources().getColor(color));
    }

    public void setInputTypeIsPhone(boolean isPhone) {
        if (isPhone) {
            et_content.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    public void setInputType(int inputType) {
        et_content.setInputType(inputType);
    }

    /**
     * The text comes from the live field, so it reflects what the user has typed, not the
     * contentText attribute.
     */
    public String getContent() {
        return StringUtils.removeNull(et_content.getText().toString());
    }

    public void setContent(String text) {
        et_content.setText(text);
    }
}
