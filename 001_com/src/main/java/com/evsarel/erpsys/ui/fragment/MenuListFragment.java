/*
 * Loads the list of topics from the indoor or outdoor theme endpoint chosen by urlTag and shows it
 * in a MenuAdapter. Selecting a row creates a ContentFragment, shows it through the parent
 * ShopFragment, and hands it that row's data. onCreate reads urlTag, onCreateView finds the list,
 * and onViewCreated starts the request. The response uses menuAdapter, which onActivityCreated
 * builds. checkedPosition tracks the chosen row and survives recreation through the saved state.
 */
package com.evsarel.erpsys.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsarel.App;
import com.evsarel.common.adapter.MenuAdapter;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.FastJsonRequest;
import com.evsarel.common.nohttp.IHttpResults;
import com.evsarel.common.ui.base.BaseSupportFragment;
import com.evsarel.common.utils.L;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.common.OptionHelpSorScene;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class MenuListFragment extends BaseSupportFragment {

    private RecyclerView recyclerView;
    OptionHelpSorScene.UrlTag urlTag;
    private MenuAdapter menuAdapter;
    /**
     * -1 means nothing is checked yet, so the first load's selectPosition(0) goes through.
     */
    private int checkedPosition = -1;

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.menu_rv);
    }

    public static MenuListFragment newInstance() {
        return new MenuListFragment();
    }

    /**
     * 数据访问都在这里
     */
    private void requestMenu() {

        String url = "";
        FastJsonRequest request;
        // The switch has no default, so any other tag leaves url empty.
        switch (urlTag){
            case INDOOR_SETTING:
                url = Contact.getFullUrl(Contact.indoor_setting_theme, Contact.TOKEN, App.getInstance().getUserInfo().getShop_code());
                break;
            case OUTDOOR_SETTING:
                url = Contact.getFullUrl(Contact.outdoor_setting_theme,Contact.TOKEN, App.getInstance().getUserInfo().getShop_code());
                break;
        }
        request = new FastJsonRequest(url);
        request(request, new IHttpResults() {
            @Override
            public void onSucceed(int what, Response response) {
                //处理数据，并刷新
                if(isOk(response)){
                    JSONArray jsonArray = getDataJsonArray(response);
                    List<JSONObject> data = new ArrayList<>();;
                    for(int i =0;i<jsonArray.size();i++){
                        data.add(jsonArray.getJSONObject(i));
                    }
                    menuAdapter.setDatas(data);
                    // Each successful load replaces the adapter data and selects the first row.
                    selectPosition(0);
                }
            }
        });
    }

    private void selectPosition(int position) {
        // Re-selecting the checked row does nothing, so no duplicate ContentFragment is created.
        if (position == this.checkedPosition) {
            return;
        }
        this.checkedPosition = position;
        menuAdapter.setItemChecked(position);
        ContentFragment baseFragment = ContentFragment.newInstance();
        ((ShopFragment) getParentFragment()).showContent(baseFragment);
        baseFragment.setData(menuAdapter.getItemeData(position));
    }

    public void refreshMenu(){
        L.d("新鲜的");
        // Called by ContentFragment after each toggle, so only the checked topic's row is redrawn.
        menuAdapter.notifyItemChanged(checkedPosition);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        menuAdapter = new MenuAdapter(_mActivity);
        recyclerView.setAdapter(menuAdapter);
        Bundle bundle = getArguments();
        // Gives the adapter the same "selected_data" argument map that ContentFragment reads.
        menuAdapter.setSelected((HashMap)bundle.getSerializable("selected_data"));

        menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, RecyclerView.ViewHolder holder) {
                selectPosition(position);
            }
        });
        if (savedInstanceState != null) {
            // Restores the checked row saved by onSaveInstanceState under the same key.
            checkedPosition = savedInstanceState.getInt("save_state_position");
            menuAdapter.setItemChecked(checkedPosition);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlTag =(OptionHelpSorScene.UrlTag) getArguments().getSerializable("urlTag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu,container,false);
        initViews(view);
        return view;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("save_state_position", checkedPosition);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Starts the menu request before the base class handles view creation.
        requestMenu();
        super.onViewCreated(view, savedInstanceState);
    }
}
