/*
 * Shows a bottom popup with three cascading wheels for province, city and area, filled from the
 * asset province.json, which Gson parses into an AddressBean. The constructor looks up the views
 * and wires the buttons. It then loads and parses the JSON, which fills the province wheel and
 * cascades through initCity and initAreas. Only after that does it register this popup as the
 * change listener of all three wheels. Scrolling a wheel calls onChanged, which rebuilds the
 * wheels below it and updates the index fields; the right button resolves those indices against
 * bean and passes the result to OnCheckListener.
 */
package com.bridarex.library.View.Popuwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarex.library.R;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.Wheel.OnWheelChangedListener;
import com.bridarex.library.View.Wheel.WheelView;
import com.bridarex.library.View.Wheel.adapter.cityadapter.AreaWheelAdapter;
import com.bridarex.library.View.Wheel.adapter.cityadapter.CityWheelAdapter;
import com.bridarex.library.View.Wheel.adapter.cityadapter.ProvinceWheelAdapter;
import com.bridarex.library.View.Wheel.model.address.AddressBean;
import com.bridarex.library.View.Wheel.model.address.Areas;
import com.bridarex.library.View.Wheel.model.address.Citys;
import com.bridarex.library.View.Wheel.model.address.Provinces;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AddressPopuWindow extends BasePopuWindow implements OnWheelChangedListener {

    /**
     * 只显示省
     */
    public static final int PROVINCE      = 0x01;
    /**
     * 显示省和市
     */
    public static final int PROVINCE_CITY      = 0x02;
    /**
     * 显示省和市区以及区
     */
    public static final int PROVINCE_CITY_AREA = 0x03;


    /**
     * 显示几级地址
     */
    private int showShowProcityArea=PROVINCE_CITY_AREA;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView btn_left;
    private TextView btn_right;

    /**
     * Set once by ParserAddressJson during construction, and read by every later wheel rebuild and
     * by the confirm button.
     */
    private AddressBean bean=null;
    private Activity activity;
    OnCheckListener listener;
    private String mCurrentProviceName;
    private String mCurrentCityName;
    private String mCurrentAreaName ;
    /**
     * Positions into bean's province, city and area lists that the confirm button resolves.
     * currentAreaItem changes only when the district wheel itself scrolls.
     */
    private int currentProvinceItem;
    private int currentCityItem;
    private int currentAreaItem;

    public AddressPopuWindow(Activity activity) {
        super(activity, R.layout.pop_address);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView= getContentView();
        mViewProvince = contentView.findViewById(R.id.id_province);
        mViewCity = contentView.findViewById(R.id.id_city);
        mViewDistrict = contentView.findViewById(R.id.id_district);
        btn_left = contentView.findViewById(R.id.left);
        btn_right = contentView.findViewById(R.id.right);
        // Order matters: the init chain started by getAddressFromJson calls setCurrentItem(0) on
        // each wheel before setWheelChangeLister makes this popup listen to them.
        setOnlick();
        getAddressFromJson();
        setWheelChangeLister();


    }

    /**
     * 设置区的可见性
     */
    public void setDistrictVisiable(int state){
        mViewDistrict.setVisibility(state);
    }

    private void setOnlick() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any level that cannot be resolved is passed as null. For example, a province
                // with no cities yields (province, null, null).
                Provinces provinces = null;
                Citys citys = null;
                Areas areas = null;
                if (listener!=null){
                    // Each level is bounds-checked against its list size before get, so a stale
                    // index yields null rather than a lookup.
                    if (bean.getProvinces().size()>currentProvinceItem){
                        provinces = bean.getProvinces().get(currentProvinceItem);
                        List<Citys> listCitys = provinces.getCitys();
                        if (listCitys.size()>currentCityItem){
                            citys = listCitys.get(currentCityItem);
                            List<Areas> listAreas = citys.getAreas();
                            // Only the emptiness of the area list is checked; the area is then
                            // taken at currentAreaItem.
                            if (listAreas.size()>0)
                            areas = listAreas.get(currentAreaItem);
                        }
                    }
                    // The listener is notified only when one is set, but the popup is dismissed
                    // either way.
                    listener.checkAddree(provinces,citys,areas);
                }
                dismiss();
            }
        });
    }

    private void setWheelChangeLister(){
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
    }


    /**
     * 获取地区JSON
     */
    private String getAddressFromJson() {
        // Lines are concatenated without separators, which leaves JSON content intact. The
        // constructor ignores the returned string and relies only on the parse side effect.
        InputStreamReader isr = null;
        BufferedReader br = null;
        String buf;
        String json = "";
        try {
            isr = new InputStreamReader(activity.getAssets().open("province.json"));
            br = new BufferedReader(isr);
            while ((buf = br.readLine()) != null) {
                json += buf;
            }
            ParserAddressJson(json);
            return json;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Parsing is followed directly by wheel setup, so the province wheel exists only once the JSON
     * has loaded.
     */
    private void ParserAddressJson(String json) {
        Gson gson = new Gson();
        bean = gson.fromJson(json, AddressBean.class);
        LogUtils.i("AddressPopuWindow","个数："+bean.getProvinces().size());
        initProvent();
    }

    /**
     * 地区引用内容初始化
     */
    private void initProvent() {
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        mViewProvince.setViewAdapter(new ProvinceWheelAdapter(activity, bean.getProvinces()));
        mViewProvince.setCurrentItem(0);
        initCity();
    }

    /**
     * Reads the province wheel's position, builds a city adapter for that province, resets the
     * city wheel to its first entry and cascades into initAreas.
     */
    private void initCity() {
        currentProvinceItem = mViewProvince.getCurrentItem();
        mCurrentProviceName= bean.getProvinces().get(currentProvinceItem).getName();
        mViewCity.setViewAdapter(new CityWheelAdapter(activity, bean.getProvinces().get(currentProvinceItem).getCitys()));
        mViewCity.setCurrentItem(0);
        initAreas();
    }
    /**
     * When the selected province has no cities, the district wheel gets an empty adapter and the
     * stored city and area names keep their earlier values. Otherwise the area wheel is reset to
     * index 0 and the names are taken from city currentCityItem.
     */
    private void initAreas() {
        currentCityItem = mViewCity.getCurrentItem();
        LogUtils.i("mViewProvince.getCurrentItem():"+mViewProvince.getCurrentItem()+"  currentCityItem:"+currentCityItem);
        List<Citys> citysList = bean.getProvinces().get(mViewProvince.getCurrentItem()).getCitys();
        if (citysList.size()==0){
            mViewDistrict.setViewAdapter(new AreaWheelAdapter(activity, new ArrayList<Areas>()));
            return;
        }
        mCurrentCityName = citysList.get(currentCityItem).getName();

        mViewDistrict.setViewAdapter(new AreaWheelAdapter(activity, bean.getProvinces().get(currentProvinceItem).getCitys().get(currentCityItem).getAreas()));
        mViewDistrict.setCurrentItem(0);
        List<Areas> areaList = bean.getProvinces().get(currentProvinceItem).getCitys().get(currentCityItem).getAreas();
        // A city without areas also gets an empty adapter, which replaces the one set just above.
        if (areaList.size()==0){
            mViewDistrict.setViewAdapter(new AreaWheelAdapter(activity, new ArrayList<Areas>()));
            return;
        }
        mCurrentAreaName = bean.getProvinces().get(currentProvinceItem).getCitys().get(currentCityItem).getAreas().get(mViewDistrict.getCurrentItem()).getName();
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            initCity();
        } else if (wheel == mViewCity) {
            initAreas();
        } else if (wheel == mViewDistrict) {
            // For the district wheel, newValue indexes the areas of the city currently on the city
            // wheel. For example, newValue 2 picks the third area and stores 2 in currentAreaItem.
            List<Citys> citysList = bean.getProvinces().get(currentProvinceItem).getCitys();
            if (citysList.size()==0)return;
            mCurrentCityName = citysList.get(mViewCity.getCurrentItem()).getName();
            List<Areas> areaList = bean.getProvinces().get(currentProvinceItem).getCitys().get(mViewCity.getCurrentItem()).getAreas();
            mCurrentAreaName = areaList.get(newValue).getName();
            currentAreaItem = newValue;
        }
    }

    /**
     * 设置显示省市区几级联动，默认全部显示
     * @param type
     * PROVINCE
     * PROVINCE_CITY
     * PROVINCE_CITY_AREA
     */
    public void setShowProcityArea(int type) {
        // Only visibility changes here. The confirm button still resolves all three levels from
        // the stored indices whatever type is set.
        this.showShowProcityArea = type;
        switch (type){
            case PROVINCE:
                mViewProvince.setVisibility(View.VISIBLE);
                mViewCity.setVisibility(View.GONE);
                mViewDistrict.setVisibility(View.GONE);
                break;
            case PROVINCE_CITY:
                mViewProvince.setVisibility(View.VISIBLE);
                mViewCity.setVisibility(View.VISIBLE);
                mViewDistrict.setVisibility(View.GONE);
                break;
            case PROVINCE_CITY_AREA:
                mViewProvince.setVisibility(View.VISIBLE);
                mViewCity.setVisibility(View.VISIBLE);
                mViewDistrict.setVisibility(View.VISIBLE);
                break;
        }
    }


    public void setonCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }
    /**
     * Receives the resolved province, city and area. The city or area is null when its list is
     * empty or its index is out of range.
     */
    public interface OnCheckListener {

        void checkAddree(Provinces cityP, Citys citys, Areas areas);
    }
}
