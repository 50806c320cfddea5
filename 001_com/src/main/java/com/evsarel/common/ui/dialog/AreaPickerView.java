/*
 * Runs a multi-level place picker in a bottom dialog. onCreate fetches the first level with
 * Load(1, null), and each tap loads the next level using the tapped item's type plus one and its
 * id as parent. Every non-empty response appends a page to the shared pages list, which the
 * ViewPagerAdapter shows as tabs. Picking again on an earlier tab drops every later page and
 * rebuilds the adapter before loading. An empty response ends the chain: the titles and picks of
 * all pages go to the callback and the dialog closes.
 */
package com.evsarel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.evsarel.UserInfoKt;
import com.evsarel.common.adapter.CityAdapter;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.common.nohttp.DefaultRequest;
import com.evsarel.common.nohttp.ImplHttpResults;
import com.evsarel.common.nohttp.JavaBeanRequest;
import com.evsarel.common.utils.L;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AreaPickerView extends Dialog {

    private Context context;
    private TabLayout tabLayout;
    private ImageView ivBtn;
    private ViewPager viewPager;
    private boolean isCreate;
    /**
     * Ordered levels, one per tab: page 0 is level 1, and each later page holds the children of
     * the item picked on the page before it.
     */
    private List<PageClass> pages=new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private AreaPickerViewCallback areaPickerViewCallback;

    public AreaPickerView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }


    /**
     * type selects the level, and pid, sent only when non-null and non-empty, is the parent id.
     * Each non-empty result becomes exactly one new page.
     */
    private void Load(@IntRange(from = 1) int type, String pid) {
        JavaBeanRequest request = new JavaBeanRequest<>(Contact.getFullUrl("__CRM__/crm/customer/searchCity"),JSONArray.class);
        //设置请求头
        request.getHeaders().getCookies().remove("session_id");
        request.getHeaders().getCookies().remove("staff_id");
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("X-Requested-With", "XMLHttpRequest");
        request.getHeaders().getCookies().add(new HttpCookie("session_id", UserInfoKt.getUserInfo().session_id));
        request.getHeaders().getCookies().add(new HttpCookie("staff_id", UserInfoKt.getUserInfo().staff_id));

        request.add("type", type);
        if (pid != null && ! pid.isEmpty()) {
            request.add("pid", pid);
        }
        request.remove("main_position_code");
        new DefaultRequest(getContext()).request(request, new ImplHttpResults() {
            @Override
            public void onSucceed(int what, Response response) {
                JSONArray array=(JSONArray) response.get();
                ArrayList<JSONObject> adata=new ArrayList<>(array.size());
                for (int i = 0; i < array.size(); i++) {
                    adata.add(array.getJSONObject(i));
                }
                // An empty array is treated as the end of the hierarchy, not as an error.
                if (array.size()>0){
                    cretePage(adata);
                    tabLayout.getTabAt(pages.size()-1).select();
                }else {
                    L.d("设定结果");
                    if (areaPickerViewCallback!=null){
                        // One entry per page in tab order: ss gets titles, os gets picked objects,
                        // and the builder joins titles with no separator. For example, titles A,
                        // B, C give ss {A, B, C} and the string "ABC".
                        String[] ss=new String[pages.size()];
                        JSONObject[] os=new JSONObject[pages.size()];
                        StringBuilder stringBuilder=new StringBuilder();
                        for (int i = 0; i < pages.size(); i++) {
                            stringBuilder.append(pages.get(i).title);
                            ss[i]=pages.get(i).title;
                            os[i]=pages.get(i).selected;
                        }
                        // Both overloads fire, the title array first. The dialog is dismissed only
                        // when a callback is set; otherwise it stays open.
                        areaPickerViewCallback.callback(ss);
                        areaPickerViewCallback.callback(os,stringBuilder.toString());
                        dismiss();
                    }
                }
            }

            // Nothing is done on failure, so no page is added and the current tabs stay as they
            // are.
            @Override
            public void onFailed(int what, Response response) {
            }
        }, true, true);
    }

    private void cretePage(ArrayList list ){
        RecyclerView view = new RecyclerView(getContext());
        CityAdapter cityAdapter = new CityAdapter(list);
        PageClass pc=new PageClass(cityAdapter,view);
        pages.add(pc);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject o= (JSONObject) cityAdapter.getData().get(position);
                int showPage=  lastIndexOf(cityAdapter);
                String key=(o.getString("name"));
                // Only a name different from the page's current title triggers a reload; tapping
                // the already chosen name just reassigns selected. Titles start as the
                // placeholder, so the first tap on a page normally reloads.
                if(!pages.get(showPage).title.equals(key)){
                    for (JSONObject jsonObject : cityAdapter.getData()) {
                        // Sets selected to true in the JSON object of the tapped item and false in
                        // every other item on this page, matched by name.
                        jsonObject.put("selected",key.equals(jsonObject.getString("name")));
                    }
                    cityAdapter.notifyDataSetChanged();
                    int showjump=showPage;
                    // For example, with pages 0..3 and a tap on page 1, pages 2 and 3 are removed,
                    // leaving two. The adapter is then rebuilt so the pager stops showing them. A
                    // tap on the last page removes nothing.
                    if (showjump<pages.size()-1){
                        List<PageClass> pageClasses =pages.subList(showjump+1,pages.size());
                        pages.removeAll(pageClasses);
                        flushViewPage();
                    }
                    // An item with type 2 leads to Load(3, its id). The new page lands right after
                    // showPage because later pages were just cut.
                    Load(o.getInteger("type")+1,o.getString("id"));
                }
                // Runs in both branches, so the tab always shows the latest pick on this page.
                pages.get(showPage).selected=o;
                pages.get(showPage).title=(o.getString("name"));
                viewPagerAdapter.notifyDataSetChanged();

            }
        });


        viewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Uses a fresh adapter because the default getItemPosition would keep the views of pages that
     * were just removed. The old current index is restored only when it is above zero; the first
     * call from onCreate finds no adapter and keeps -1.
     */
    void flushViewPage() {
        int lastIndex=-1;
        if (viewPagerAdapter!=null){
             lastIndex=viewPager.getCurrentItem();
            L.d("当前选择在："+lastIndex);
        }
        viewPagerAdapter=null;
         viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        if (lastIndex>0){
            tabLayout.getTabAt(lastIndex).select();
        }


    }

   /**
    * Reference comparison, so two pages with equal data are still told apart; returns -1 when
    * nothing matches.
    */
   int lastIndexOf(Object object){
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).adapter==object){
                return i;
            }
        }
        return -1;
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_view);
        Window window = this.getWindow();
        isCreate=true;
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.CustomBottomDialogTheme);  //添加动画
        tabLayout = findViewById(R.id.h_flat_tab_layout);
        viewPager = findViewById(R.id.hacking_view_page);
        ivBtn = findViewById(R.id.iv_btn);
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        flushViewPage();
                tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });





        // Starts the chain at level 1 with no parent. It comes after the adapter and tab strip are
        // set up because each result appends a page to them.
        Load(1,null);



    }

    /**
     * Both methods are called together at the end of the chain: the first with the tab titles, the
     * second with the picked objects and the joined titles.
     */
    public interface AreaPickerViewCallback{
         void callback(String... key);
         void callback(JSONObject[] o,String key);
    }

    /**
     * The picked object is null until a click on that page, and the title starts as the
     * placeholder.
     */
    class PageClass{
        CityAdapter adapter;
        View view;
        JSONObject selected;
        String title="请选择";

        public PageClass(CityAdapter o, View t){
            this.adapter=o;
            this.view=t;
        }

    }
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages==null?0:pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view==o;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).title;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Log.e("AreaPickView","------------instantiateItem");
            container.addView(pages.get(position).view);
            return pages.get(position).view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Log.e("AreaPickView","------------destroyItem"+position);
            // Truncating pages can leave the pager destroying a position beyond the list; the
            // guard skips it instead of throwing.
            if(pages.size()>position)
            container.removeView(pages.get(position).view);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            super.startUpdate(container);
            L.d("AreaPickView："+"startUpdate");
        }


    }
    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }
    ArrayList<String> oldSlect =new ArrayList<>();

    /**
     * Replaces the stored values with the given ones, in order.
     */
    public void setSelect(String... strings){
        oldSlect.clear();
        oldSlect.addAll(Arrays.asList(strings));
    }


}
