/*
 * Shows a map as a list: its keys become the adapter's items, and each row is bound with its key,
 * index and mapped value. Subclasses override the four-argument convert, because the library
 * callback is final.
 */
package com.evsarel.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private Map<T,T> mapData;

    public MapQuickAdapter(int layoutResId, Map<T,T> data )  {
        super(layoutResId);

        mapData = data;

        Set<T> keySet = mapData.keySet();
        Iterator<T> iterator = keySet.iterator();
        if(this.mData == null) {
            this.mData = new ArrayList<>();
        }

        while(iterator.hasNext()){
            this.mData.add(iterator.next());
        }

    }


    @Override
    protected final void convert(BaseViewHolder helper, T itemKey) {

        // The index comes from an equals-based search of the item list. The value is null if the
        // key is not in the map.
        convert(helper,getData().lastIndexOf(itemKey),itemKey,mapData.get(itemKey));
    }


    protected void convert(BaseViewHolder helper, int index,T t, T item) {

    }
}
