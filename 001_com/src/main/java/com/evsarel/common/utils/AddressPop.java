package com.evsarel.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evsarel.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择: three wheels (province, city, county) over the regions of assets/all_city.json
 * ({id, pid, name, type}: type 1 province, 2 city, 3 county; pid the parent's id)
 */
public class AddressPop {

    public interface SlecetResult {
        void result(String province, String city, String county);
    }

    private static AddressPop instance;

    private final List<JSONObject> regions;
    private SlecetResult slecetResult;

    /** the picker, its regions read on the first call */
    public static synchronized AddressPop instance() {
        if (instance == null) {
            instance = new AddressPop(App.getInstance());
        }
        return instance;
    }

    private AddressPop(Context context) {
        List<JSONObject> list = null;
        try (InputStream in = context.getAssets().open("all_city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            list = JSON.parseArray(out.toString("UTF-8"), JSONObject.class);
        } catch (IOException e) {
            Log.w("AddressPop", "all_city.json: " + e);
        }
        regions = list == null ? new ArrayList<>() : list;
    }

    public AddressPop setSlecetResult(SlecetResult slecetResult) {
        this.slecetResult = slecetResult;
        return this;
    }

    public AddressPop show(Context context, SlecetResult slecetResult) {
        this.slecetResult = slecetResult;
        return show(context);
    }

    /** shows the picker; 确定 hands the names picked to the SlecetResult set at that time */
    public AddressPop show(Context context) {
        NumberPicker province = new NumberPicker(context);
        NumberPicker city = new NumberPicker(context);
        NumberPicker county = new NumberPicker(context);
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(province, params);
        layout.addView(city, params);
        layout.addView(county, params);

        List<JSONObject> provinces = children("0", 1);
        final List<List<JSONObject>> shown = new ArrayList<>();
        shown.add(provinces);
        shown.add(new ArrayList<>());
        shown.add(new ArrayList<>());
        fill(province, provinces);
        Runnable cityChanged = () -> {
            List<JSONObject> counties = children(idAt(shown.get(1), city.getValue()), 3);
            shown.set(2, counties);
            fill(county, counties);
        };
        Runnable provinceChanged = () -> {
            List<JSONObject> cities = children(idAt(provinces, province.getValue()), 2);
            shown.set(1, cities);
            fill(city, cities);
            cityChanged.run();
        };
        provinceChanged.run();
        province.setOnValueChangedListener((picker, oldVal, newVal) -> provinceChanged.run());
        city.setOnValueChangedListener((picker, oldVal, newVal) -> cityChanged.run());

        new AlertDialog.Builder(context)
                .setTitle("选择地址")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (slecetResult != null) {
                        slecetResult.result(nameAt(provinces, province.getValue()),
                                nameAt(shown.get(1), city.getValue()), nameAt(shown.get(2), county.getValue()));
                    }
                })
                .show();
        return this;
    }

    private List<JSONObject> children(String pid, int type) {
        List<JSONObject> list = new ArrayList<>();
        if (pid == null) return list;
        for (JSONObject region : regions) {
            if (pid.equals(region.getString("pid")) && region.getIntValue("type") == type) list.add(region);
        }
        return list;
    }

    private static void fill(NumberPicker picker, List<JSONObject> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = items.get(i).getString("name");
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setValue(0);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(false);
    }

    private static String idAt(List<JSONObject> items, int index) {
        return index < items.size() ? items.get(index).getString("id") : null;
    }

    private static String nameAt(List<JSONObject> items, int index) {
        return index < items.size() ? items.get(index).getString("name") : "";
    }
}
