package com.evsarel.erpsys.ui.activity.optin;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evsarel.crmsys.CrmScreens;
import com.evsarel.erpsys.R;
import com.evsarel.erpsys.entity.PackageEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The package search: the shop's packages, narrowed by what is typed. */
public class HeadSearchPackageTest extends CrmScreens {

    @Test
    public void packagesOfTheShopNarrowedByTheSearch() throws Exception {
        login("admin");
        HeadSearchPackageActivity screen = open(HeadSearchPackageActivity.class, intent(HeadSearchPackageActivity.class));
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) screen.<RecyclerView>findViewById(R.id.smr_history).getAdapter();
        waitFor(() -> list.getData().size() == 3);

        screen.<TextView>findViewById(R.id.tiet_nav_search).setText("周岁");
        assertEquals(1, list.getData().size());
        assertEquals("周岁纪念套系", ((PackageEntity.DataBean) list.getData().get(0)).getPackage_name());
    }
}
