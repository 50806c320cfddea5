package com.evsarel.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** MapQuickAdapter shows a map's entries in key order; JSONObjectAdapter binds JSON rows. */
@RunWith(RobolectricTestRunner.class)
public class MapAndJsonAdaptersTest {

    private static List<String> rows(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return texts;
    }

    @Test
    public void mapEntriesAreShownWithTheirIndexKeyAndValue() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("摄影", "3");
        map.put("化妆", "5");
        map.put("选片", "1");
        MapQuickAdapter<String> adapter = new MapQuickAdapter<String>(android.R.layout.simple_list_item_1, map) {
            @Override
            protected void convert(BaseViewHolder helper, int index, String key, String value) {
                helper.setText(android.R.id.text1, index + " " + key + " " + value);
            }
        };
        assertEquals(Arrays.asList("0 摄影 3", "1 化妆 5", "2 选片 1"), rows(adapter));
    }

    @Test
    public void jsonRowsAreBound() {
        JSONObjectAdapter adapter = new JSONObjectAdapter(android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList(JSONObject.parseObject("{\"name\":\"王五\"}"), JSONObject.parseObject("{\"name\":\"赵六\"}")))) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, item.getString("name"));
            }
        };
        assertEquals(Arrays.asList("王五", "赵六"), rows(adapter));
    }
}
