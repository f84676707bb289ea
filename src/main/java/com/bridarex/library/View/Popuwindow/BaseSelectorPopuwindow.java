/*
 * Shows a bottom popup with one wheel of Selector items and an optional second wheel, which
 * showSelectTwo enables. The confirm button reads each wheel's current position and passes the
 * Selector at that position to listener and twoListener, then dismisses. Scrolling the first wheel
 * reports the new index to onScrollChangedListener. The list field is shared by the constructor,
 * setData, setDefaultSelectValue and the confirm handler.
 */
package com.bridarex.library.View.Popuwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarex.library.R;
import com.bridarex.library.View.Wheel.OnWheelChangedListener;
import com.bridarex.library.View.Wheel.WheelView;
import com.bridarex.library.View.Wheel.adapter.selectoradapter.SelectorWheelAdapter;
import com.bridarex.library.View.Wheel.model.selector.Selector;

import java.util.List;

public class BaseSelectorPopuwindow extends BasePopuWindow{

    private final WheelView wheel;
    private final WheelView wheel2;
    private final TextView btn_left;
    private final TextView btn_right;
    private final TextView tvMid;
    /**
     * Receives the selection of the first wheel; twoListener receives that of the second.
     */
    OnCheckListener listener;
    OnCheckListener twoListener;
    OnScrollChangedListener onScrollChangedListener;
    private Activity context;
    private List<Selector> list;
    /**
     * Set only by showSelectTwo and read on confirm against wheel2's position.
     */
    private List<Selector> twoList;

    public BaseSelectorPopuwindow(Activity context, final List<Selector> list) {
        super(context, R.layout.pop_selector);
        this.context = context;
        this.list = list;
        View contentView = getContentView();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        wheel = contentView.findViewById(R.id.wheel);
        wheel2 = contentView.findViewById(R.id.wheel2);
        btn_left = contentView.findViewById(R.id.left);
        btn_right = contentView.findViewById(R.id.right);
        tvMid = contentView.findViewById(R.id.mid);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单选择
                if (listener != null) {
                    List<Selector> list = BaseSelectorPopuwindow.this.list;
                    // A null or empty list returns before dismiss, so the popup stays open and
                    // twoListener is not called.
                    if (list == null || (list != null && list.size() == 0)) {
                        return;
                    }
                    Selector s = list.get(wheel.getCurrentItem());
                    listener.checItem(s);
                }
                //设置两级
                if(twoListener != null) {
                    // Same rule for the second wheel, but by this point the first listener has
                    // already been notified.
                    if (twoList == null || (twoList != null && twoList.size() == 0)) {
                        return;
                    }
                    Selector s = twoList.get(wheel2.getCurrentItem());
                    twoListener.checItem(s);
                }
                dismiss();
            }

        });
        // Only the first wheel reports scroll positions; the second wheel's listener does nothing.
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (onScrollChangedListener !=null)
                    onScrollChangedListener.checItem(newValue);
            }
        });
        wheel.setVisibleItems(7);
        wheel.setViewAdapter(new SelectorWheelAdapter(context, list));
    }

    /**
     * Replaces the list the wheel shows, read on confirm and by setDefaultSelectValue.
     */
    public void setData(List<Selector> list) {
        this.list = list;
        wheel.setViewAdapter(new SelectorWheelAdapter(context, list));
    }

    public void setWindowWidth(int width) {
        setWidth(width);
    }

    public void setWindowColor(int color) {
        // Only the left button's text colour changes.
        btn_left.setTextColor(color);
    }

    public void setDefaultSelectValue(String value) {
        // Selects the first item whose getValue equals value; when nothing matches, the wheel
        // keeps its position. value must be non-null because equals is called on it.
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.get(i).getValue())) {
                wheel.setCurrentItem(i);
                return;
            }
        }

    }

    //两级设置
    public void showSelectTwo(List<Selector> list){
        // Each call installs a fresh adapter and makes wheel2 visible. The confirm button uses the
        // second wheel only when twoListener is also set.
        twoList = list;
        wheel2.setVisibility(View.VISIBLE);
        wheel2.setViewAdapter(new SelectorWheelAdapter(context, list));
        wheel2.setVisibleItems(7);
        wheel2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
    }
    /**
     * 设置中间的标题
     *
     * @param title
     */
    public void setHeaderMidTitle(String title) {
        tvMid.setText(title);
    }

    public void setonCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public void setTwoOnCheckListener(OnCheckListener listener) {
        this.twoListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }
    public interface OnCheckListener {
        void checItem(Selector s);
    }

    public interface OnScrollChangedListener {
        void checItem(int i);
    }
}
