/*
 * An abstract base for list adapters whose items are fastjson JSON objects. Subclasses supply the
 * row binding, and the constructors hand a layout id, a data list or both to the library base.
 */
package com.evsarel.common.adapter;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class JSONObjectAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public JSONObjectAdapter(int layoutResId,@Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    public JSONObjectAdapter(@Nullable List<JSONObject> data) {
        super(data);
    }

    public JSONObjectAdapter(int layoutResId) {
        super(layoutResId);
    }



}
