package com.evsarel.erpsys.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.ServerTestBase;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.common.OptionHelpSorScene;
import com.evsarel.erpsys.entity.DressTypeEntity;
import com.evsarel.erpsys.ui.activity.SceneOptionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertEquals;

/** The indoor / outdoor scene picker and the dress-kind picker answer on the EventBus. */
public class ScenePickerTest extends ServerTestBase {
    /** What the pickers post. */
    public static class Answers {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(Intent intent) {
            got.add(intent);
        }

        @Subscribe
        public void on(DressTypeEntity.DataBean dress) {
            got.add(dress);
        }
    }

    private final Answers answers = new Answers();

    @After
    public void unregister() {
        EventBus.getDefault().unregister(answers);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void indoorScenePickerReturnsTheChosenScenesOfATopic() throws Exception {
        loginAs("10001", "lina");
        EventBus.getDefault().register(answers);
        OptionHelpSorScene help = new OptionHelpSorScene(RuntimeEnvironment.getApplication());
        help.setUrlTag(OptionHelpSorScene.UrlTag.INDOOR_SETTING);
        SceneOptionActivity picker = Robolectric.buildActivity(SceneOptionActivity.class, help.build()).setup().get();
        waitFor(() -> picker.findViewById(R.id.menu_rv) != null && ((RecyclerView) picker.findViewById(R.id.menu_rv)).getAdapter().getItemCount() == 2);
        ViewGroup content = picker.findViewById(R.id.shop_menu_cotent);
        waitFor(() -> content.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) content.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        RecyclerView scenes = laidOut(content.findViewById(R.id.recycler_view));
        scenes.getChildAt(0).performClick();
        scenes.getChildAt(2).performClick();

        ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        Intent answer = (Intent) answers.got.get(0);
        assertEquals(OptionHelpSorScene.UrlTag.INDOOR_SETTING, answer.getSerializableExtra("urlTag"));
        @SuppressWarnings("unchecked")
        Map<JSONObject, HashSet<JSONObject>> chosen = (HashMap<JSONObject, HashSet<JSONObject>>) answer.getSerializableExtra("selected_data");
        assertEquals(1, chosen.size());
        Map.Entry<JSONObject, HashSet<JSONObject>> topic = chosen.entrySet().iterator().next();
        assertEquals("森林童话", topic.getKey().getString("topic"));
        TreeSet<String> names = new TreeSet<>();
        topic.getValue().forEach(s -> names.add(s.getString("tapitemsa")));
        assertEquals("[小木桥, 蘑菇屋]", names.toString());
    }

    @Test
    public void dressKindPickerPostsTheTappedKind() {
        EventBus.getDefault().register(answers);
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        TakePictureDressFragment kinds = new TakePictureDressFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, kinds).commitNow();
        kinds.getView().findViewById(R.id.ll_marriage_dress).performClick();
        assertEquals("结婚礼服", ((DressTypeEntity.DataBean) answers.got.get(0)).getPhototdresstype());
    }
}
