package com.evsarel.erpsys.common;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.evsarel.common.nohttp.Contact;
import com.evsarel.erpsys.entity.ConsumptionTypeEntity;
import com.evsarel.erpsys.entity.CustomerIntentionEntity;
import com.evsarel.erpsys.entity.CustomerSourceEntity;
import com.evsarel.erpsys.entity.CustomerZoneEntity;
import com.evsarel.erpsys.entity.HotelStandardEntity;
import com.evsarel.erpsys.entity.NewOrderTypeEntity;
import com.evsarel.erpsys.entity.OptionPanelTypeEntity;
import com.evsarel.erpsys.entity.OrderReceivingSiteEntity;
import com.evsarel.erpsys.entity.OutletsReceptionEntity;
import com.evsarel.erpsys.entity.PackageEntity;
import com.evsarel.erpsys.entity.PhotoShopEntity;
import com.evsarel.erpsys.entity.PhotoTypeEntity;
import com.evsarel.erpsys.entity.ProductEntity;
import com.evsarel.erpsys.entity.ServiceEntity;
import com.evsarel.erpsys.entity.UserEntity;
import com.evsarel.erpsys.ui.activity.OptionActivity;

/**
 * Opens the option list ({@link OptionActivity}) of one kind of item (a {@link UrlTag}); the chosen item (or,
 * with multiple choice, the items) comes back on the EventBus as a {@code BaseMsg} carrying the tag and the title.
 */
public class OptionHelp {

    /** The kinds of option lists: the address that lists them, the class of one item and the field shown. */
    public enum UrlTag {
        CUSTOMER_SOURCE(Contact.CUSTOMER_SOURCE, CustomerSourceEntity.DataBean.class, "cus_name"),
        RECEPTION_MARKET(Contact.RECEPTION_MARKET, OutletsReceptionEntity.DataBean.class, "staffName"),
        OPTION_ORDER_SHOP(Contact.SCHEDULE_SHOP, UserEntity.class, "shop_name"),
        ORDER_RECEIVING_SITE(Contact.ORDER_RECEIVING_SITE, OrderReceivingSiteEntity.DataBean.class, "acceptoraddress_name"),
        CONSUMPTION_TYPE(Contact.CONSUMPTION_TYPE, ConsumptionTypeEntity.DataBean.class, "consumption_name"),
        NEW_ORDER_TYPE(Contact.NEW_ORDER_TYPE, NewOrderTypeEntity.DataBean.class, "ordertype"),
        OUTLETS_IN_CHARGE(Contact.RECEPTION_MARKET, OutletsReceptionEntity.DataBean.class, "staffName"),
        OUTLETS_RECEPTION(Contact.OUTLETS_RECEPTION, OutletsReceptionEntity.DataBean.class, "staffName"),
        PHOTO_SHOP(Contact.SCHEDULE_SHOP, PhotoShopEntity.DataBean.class, "shop_name"),
        CUSTOMER_ZONE(Contact.CUSTOMER_ZONE, CustomerZoneEntity.DataBean.class, "area_name"),
        HOTEL_STANDARD(Contact.HOTEL_STANDARD, HotelStandardEntity.DataBean.class, "hotel_level"),
        TEAM(Contact.TEAM, JSONObject.class, "team_name"),
        MICRO_MOVIE(Contact.MICRO_MOVIE, JSONObject.class, "micro_film_name"),
        PHOTO_LINE(Contact.PHOTO_LINE, JSONObject.class, "linename"),
        PACKAGE(Contact.PACKAGE, PackageEntity.DataBean.class, "package_name"),
        PRODUCT(Contact.PRODUCT, ProductEntity.DataBean.class, "item_name"),
        CUSTOMER_INTENTION(Contact.CUSTOMER_INTENTION, CustomerIntentionEntity.DataBean.class, "intention_name"),
        OPTION_EXCUTE_SHOP(Contact.SCHEDULE_SHOP, PhotoShopEntity.DataBean.class, "shop_name"),
        OPTION_PANEL_TYPE_SET(Contact.OPTION_PANEL_TYPE_SET, OptionPanelTypeEntity.DataBean.class, "selectordername"),
        PHOTO_TYPE_SET(Contact.PHOTO_TYPE_SET, PhotoTypeEntity.DataBean.class, "phototype"),
        OPTION_PANEL_ROOM_BY_LAICOLOR(Contact.LAICOLOR_SELECT_ROOM, ServiceEntity.DataBean.class, "selecthouse"),
        PHOTOSTUDIO_BY_LAICOLOR(Contact.LAICOLOR_PHOTO_STUDIO, ServiceEntity.DataBean.class, "housename"),
        DRESS_ROOM_BY_LAICOLOR(Contact.LAICOLOR_DRESS_ROOM, ServiceEntity.DataBean.class, "subarea_name"),
        MAKEUP_ROOM_BY_LAICOLOR(Contact.LAICOLOR_MAKEUP_ROOM, ServiceEntity.DataBean.class, "makeuproom");

        /** Address template, filled with (TOKEN, shop code, brandclass_id or the extra ConsumptionType). */
        public final String url;
        public final Class<?> bean;
        public final String label;

        UrlTag(String url, Class<?> bean, String label) {
            this.url = url;
            this.bean = bean;
            this.label = label;
        }
    }

    private final Context context;
    private String title;
    private UrlTag urlTag;
    private boolean multiSelect;
    private String flag;
    private String checkedName;

    public OptionHelp(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UrlTag getUrlTag() {
        return urlTag;
    }

    public void setUrlTag(UrlTag urlTag) {
        this.urlTag = urlTag;
    }

    public void setSingleChoice(boolean singleChoice) {
        multiSelect = !singleChoice;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /** A mark the list hands back unchanged (extra "flag"). */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    /** The name shown as chosen when the list opens. */
    public void setCheckedName(String checkedName) {
        this.checkedName = checkedName;
    }

    public Intent build() {
        return new Intent(context, OptionActivity.class)
                .putExtra("urlTag", urlTag)
                .putExtra("title", title)
                .putExtra("multiSelect", multiSelect)
                .putExtra("flag", flag)
                .putExtra("checkedName", checkedName);
    }

    public Intent buildIntent() {
        return build();
    }
}
