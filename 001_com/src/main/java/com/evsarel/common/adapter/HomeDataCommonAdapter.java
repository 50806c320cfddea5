/*
 * Builds list adapters for DataBean records, filling each row with a display name, order number,
 * package name and order date. The factory method returns an anonymous adapter whose convert
 * callback picks the name from several fields. It also overwrites the order line when an order id
 * is present.
 */
package com.evsarel.common.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsarel.App;
import com.evsarel.AppVersionType;
import com.evsarel.common.utils.GlideRoundTransform;
import com.evsarel.common.utils.StringUtils;
import com.evsarel.erpsys.entity.TodayCustomerEntity;

import java.util.List;

/**
 * 首页一些通用的锁笼列表Adapter
 */
public class HomeDataCommonAdapter{


    /**
     * Each call returns a new adapter bound to the given list.
     */
    public static QuickAdapter<TodayCustomerEntity.DataBean> instace(List<TodayCustomerEntity.DataBean> data){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.placeholder(R.drawable.avatar_default);
        requestOptions.error(R.drawable.avatar_default);
        requestOptions.priority(Priority.HIGH);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.transform(new GlideRoundTransform(10));

        return new QuickAdapter<TodayCustomerEntity.DataBean>(R.layout.cus_center_first_fragment_item,data) {
            @Override
            public void convert(BaseViewHolder helper, TodayCustomerEntity.DataBean item) {
                TextView yhViewAt = helper.getView(R.id.nameTv);
                TextView yhVieww = helper.getView(R.id.orderId);
                TextView yhViewaa = helper.getView(R.id.packageId);
                TextView yhViewbb = helper.getView(R.id.data);
                ImageView headIv =  helper.getView(R.id.iv);

                // The order line starts as the photo date, or empty when that is blank. The
                // order-id checks below replace it when an id is present.
                yhVieww.setText(TextUtils.isEmpty(item.getPhotodate())?"":item.getPhotodate());

                // The full-name field wins. Otherwise wname and mname are joined with a slash, or
                // whichever one is non-empty is used. For example, mname "A" and wname "B" give
                // "B/A". When mname is empty, wname is used as is, even if it is empty too.
                String showName = StringUtils.safetyString(item.getXingming());
                if(StringUtils.empty(showName)){
                    String mname = StringUtils.safetyString(item.getMname()),wname = StringUtils.safetyString(item.getWname());
                    if(StringUtils.empty(mname)){
                        showName = wname;
                    }else{
                        if(StringUtils.empty(wname)){
                            showName = mname;
                        }else  if(!StringUtils.empty(wname)&&!StringUtils.empty(mname)){
                            showName = wname+"/"+mname;
                        }
                    }
                }

                // Only in the children version is a non-empty bbname appended in parentheses, so
                // "B/A" with bbname "C" becomes "B/A(C)".
                if(App.isVersionType(AppVersionType.ChildrenVersion)){
                    String bbname = StringUtils.safetyString(item.getBbname());
                    if(!StringUtils.empty(bbname)){
                        showName+="("+bbname+")";
                    }
                }
                yhViewAt.setText("姓名:"+ showName);

                // A non-empty orderId replaces the photo date shown on this line.
                if(!StringUtils.empty(StringUtils.safetyString(item.getOrderId()))){
                    yhVieww.setText("订单编号:"+ StringUtils.safetyString(item.getOrderId()));
                }

                // This check runs after orderId, so a non-empty orderId1 wins when both ids are
                // set.
                if(!StringUtils.empty(StringUtils.safetyString(item.getOrderId1()))){
                    yhVieww.setText("订单编号:"+ StringUtils.safetyString(item.getOrderId1()));
                }
                yhViewaa.setText("套系名称:"+ StringUtils.safetyString(item.getPackage_name()));

                // safetyString wraps each field before the label is added, as in the lines above.
                yhViewbb.setText("订单日期:"+ StringUtils.safetyString(item.getTargetdate()));

            }
        };
    }

}
