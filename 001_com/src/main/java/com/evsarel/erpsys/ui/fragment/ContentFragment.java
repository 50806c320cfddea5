/*
 * Shows the option items of one topic and lets the user toggle them on and off. The items come
 * from the indoor or outdoor scene endpoint chosen by urlTag. Selections live in selectedData, a
 * map from topic object to its set of chosen items. The map is read from the "selected_data"
 * argument, or starts empty. setData must supply selectedItem and topic before requestData or
 * toggleSelection use them. Each toggle redraws the row and asks MenuListFragment to refresh its
 * menu.
 */
package com.evsarel.erpsys.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsarel.App;
import com.evsarel.common.adapter.QuickAdapter;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.FastJsonRequest;
import com.evsarel.common.nohttp.ImplHttpResults;
import com.evsarel.common.ui.base.BaseSupportFragment;
import com.evsarel.common.utils.L;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.common.OptionHelpSorScene;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class ContentFragment extends BaseSupportFragment {

    private TextView titleView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Rows bind the item's "tapitemsa" value as their label; a missing value shows as the text
     * "null".
     */
    QuickAdapter<JSONObject> adapter = new QuickAdapter<JSONObject>(R.layout.item_menu_options,null) {
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            String name = item.getString("tapitemsa");
            TextView txt = helper.getView(R.id.tv1);
            txt.setText(""+name);
            // Rows are recycled, so the check icon is cleared first and re-added only for selected
            // items.
            txt.setCompoundDrawables(null,null,null,null);
            if(isSelected(item)){
                Drawable drawable = getSkinDrawable(R.mipmap.ic_check_round_blue);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                txt.setCompoundDrawables(null,null,drawable,null);
            }

        }
    };
    private String topic;
    OptionHelpSorScene.UrlTag urlTag;
    JSONObject selectedItem;
    HashMap<JSONObject,HashSet<JSONObject>> selectedData;

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.app_title);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(() -> refreshData());
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener((adapter,itemView, position)->onItemClick(adapter,itemView, position));
        if(null!=titleView){
            titleView.setText(topic);
            titleView.setVisibility(View.GONE);
            // The title is hidden, and the first load runs only when the layout has an app_title
            // view.
            requestData();
        }
    }

    private void refreshData() {
        refreshLayout.setRefreshing(true);
        requestData();
        refreshLayout.setRefreshing(false);
    }

    private void onItemClick(BaseQuickAdapter adapter,View itemView, int position) {
        toggleSelection(position);


    }

    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    /**
     * 数据访问都在这里
     */
    private void requestData() {
        String url = "";
        FastJsonRequest request;
        // The switch has no default, so any other tag leaves url empty; a null urlTag makes the
        // switch throw NullPointerException.
        switch (urlTag){
            case INDOOR_SETTING:
               url = Contact.getFullUrl(Contact.indoor_setting_scene, Contact.TOKEN, App.getInstance().getUserInfo().getShop_code(),topic);
                break;
            case OUTDOOR_SETTING:
                url = Contact.getFullUrl(Contact.outdoor_setting_scene,Contact.TOKEN, App.getInstance().getUserInfo().getShop_code(),topic);
                break;
        }
        request = new FastJsonRequest(url);
        request(request, new ImplHttpResults() {
            @Override
            public void onSucceed(int what, Response response) {

                if(isOk(response)){
                    JSONArray jsonArray = getDataJsonArray(response);
                    List<JSONObject> data = new ArrayList<>();;
                    for(int i =0;i<jsonArray.size();i++){
                        data.add(jsonArray.getJSONObject(i));
                    }
                    // On an ok response, the data array is copied into a list that replaces all
                    // adapter rows. A response that is not ok changes nothing.
                    adapter.updateAll(data);
                }
            }
        });
    }


    public void toggleSelection(int position){

        // Toggles the clicked item under the current topic. If the topic is already a key, matched
        // by identity, equality or equal "topic" string, the item is added to or removed from that
        // key's set. A set left empty loses its key. Otherwise a new key is added for
        // selectedItem. For example, on an empty map, tapping X gives {topic:{X}}, and tapping X
        // again empties the set and removes the key.
        Set<JSONObject> keys = selectedData.keySet();
        JSONObject item = (JSONObject)adapter.getData().get(position);


        if(this.containsTopic(selectedItem)){
            for(JSONObject key:keys){
                String selTopic = selectedItem.getString("topic");

                String kTopic = key.getString("topic");
                if( (selectedItem == key  ||  kTopic.equals(selTopic) )){
                    HashSet<JSONObject> set = selectedData.get(key);
                    if(isSelected(item)){
                        set.remove(item);
                        L.d("新移除 V");
                        if(set.size()<1) {
                            L.d("新移除 K");
                            selectedData.remove(key);
                        }
                    }else{
                        set.add(item);
                        L.d("新增 V");
                    }
                    break;
                }
            }
        }else{
            L.d("新增K V");
            HashSet<JSONObject> set = new HashSet<>();
            set.add(item);
            selectedData.put(selectedItem,set);
        }

        adapter.notifyItemChanged(position);
        findFragment(MenuListFragment.class).refreshMenu();
    }


    /**
     * True when any topic's set holds the item by equality, by the same instance, or by an equal
     * "tapitemsa" string. This means the check spans all topics, not just the current one.
     */
    public boolean isSelected(JSONObject itemKey){
        Collection<HashSet<JSONObject>> values = selectedData.values();
        for(HashSet<JSONObject> keys :values ){
            String item = itemKey.getString("tapitemsa");
            if(keys.contains(itemKey)){
               return true;
           }

            for( JSONObject key :keys){
                String keyStr = key.getString("tapitemsa");

                if( itemKey == key  ||  keyStr.equals(item) ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches a topic key by set membership, identity or an equal "topic" string. An empty map
     * always returns false.
     */
    public boolean containsTopic(JSONObject  item){
        Set<JSONObject> keys = selectedData.keySet();
        if(null!=keys &&keys.size()>0){
            if(keys.contains(item))
                return true;
            for(JSONObject value : keys){
                if( value == item  ||  item.getString("topic").equals(value.getString("topic"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {

        return super.onBackPressedSupport();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content,container,false);
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Requires an arguments bundle; getArguments returning null would make these reads throw.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        urlTag =(OptionHelpSorScene.UrlTag) bundle.getSerializable("urlTag");
        selectedData = (HashMap<JSONObject,HashSet<JSONObject>>)bundle.getSerializable("selected_data");
        if(null == selectedData){
            selectedData = new HashMap<>();
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /**
     * Stores the topic object that toggleSelection uses as the map key, and its "topic" string
     * that requestData sends.
     */
    public void setData(JSONObject data){
        this.selectedItem = data;
        topic = data.getString("topic");
    }


}
