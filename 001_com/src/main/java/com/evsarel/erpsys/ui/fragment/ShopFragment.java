/*
 * Splits a shop screen into a menu pane and a content pane, both child fragments that get this
 * fragment's arguments. newInstance packs the url tag and the selected-data map into those
 * arguments. onCreateView puts a MenuListFragment in the menu container unless one already exists.
 * showContent either replaces the current ContentFragment or loads the first one into the content
 * container.
 */
package com.evsarel.erpsys.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.common.OptionHelpSorScene;

import java.util.HashMap;
import java.util.HashSet;

import me.yokeyword.fragmentation.SupportFragment;

public class ShopFragment   extends  SupportFragment {

    private void loadMenuFragment(View view, Bundle savedInstanceState) {
        SupportFragment menuFragment =  findChildFragment(MenuListFragment.class);
        // Skipped when restored child state already holds a menu, so a second one is not added.
        if (menuFragment == null) {
            MenuListFragment listFragment = MenuListFragment.newInstance();
            listFragment.setArguments(getArguments());
            loadRootFragment(R.id.shop_menu_root,listFragment);
        }

    }

    public static ShopFragment newInstance(OptionHelpSorScene.UrlTag urlTag, HashMap<JSONObject, HashSet<JSONObject>> selectedData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_data", selectedData);
        bundle.putSerializable("urlTag", urlTag);

        ShopFragment shopFragment = new ShopFragment();
        shopFragment.setArguments(bundle);
        return shopFragment;
    }

    public void showContent (ContentFragment contentFragment) {
        // The content pane gets this fragment's arguments, just as the menu pane does.
        contentFragment.setArguments(getArguments());
        SupportFragment fragment  =  findChildFragment(ContentFragment.class);
        // An existing content pane is swapped out without a back-stack entry; otherwise the new
        // one becomes the root of the content container.
        if (fragment != null) {
             fragment.replaceFragment(contentFragment,false);
             return;
        }
       loadRootFragment(R.id.shop_menu_cotent,contentFragment,false,false);
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_list, container, false);
        loadMenuFragment(view, savedInstanceState);
        return view;
    }
}
