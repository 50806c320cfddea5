package com.evsarel.erpsys.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.common.ui.base.TitleNavigationActivity;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.common.OptionHelpSorScene;
import com.evsarel.erpsys.ui.fragment.ShopFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The scene picker that {@link OptionHelpSorScene} opens: {@link ShopFragment} lists the topics of urlTag and the scenes of
 * the chosen topic, ticking scenes fills selected_data (extra, kept when given); 确定 posts the Intent back with urlTag and
 * selected_data on the EventBus.
 */
public class SceneOptionActivity extends TitleNavigationActivity {
    private OptionHelpSorScene.UrlTag urlTag;
    private HashMap<JSONObject, HashSet<JSONObject>> selected;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_option);
        supportToolbar(true);
        urlTag = (OptionHelpSorScene.UrlTag) getIntent().getSerializableExtra("urlTag");
        setTitle(urlTag == OptionHelpSorScene.UrlTag.OUTDOOR_SETTING ? "外景" : "内景");
        selected = (HashMap<JSONObject, HashSet<JSONObject>>) getIntent().getSerializableExtra("selected_data");
        if (selected == null) {
            selected = new HashMap<>();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.scene_root, ShopFragment.newInstance(urlTag, selected)).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 1, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            EventBus.getDefault().post(new Intent().putExtra("urlTag", urlTag).putExtra("selected_data", selected));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
