/*
 * Binds a list of city JSON objects to rows, showing each entry's name and coloring it green when
 * its selected flag is true.
 */
package com.evsarel.common.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {


    public CityAdapter(@Nullable List<JSONObject> data) {
        super(R.layout.cus_center_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv,item.getString("name"));

        // getBooleanValue gives false for a missing flag, so such entries render gray.
        helper.setTextColor(R.id.tv, Color.parseColor(item.getBooleanValue("selected")?"#65C15C":"#444444"));


    }
}
