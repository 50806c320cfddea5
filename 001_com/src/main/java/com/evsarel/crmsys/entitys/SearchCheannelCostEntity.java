/*
 * Models a channel-cost search result. The inherited base carries one DataBeanX, which holds a
 * count, a total and a list of DataBean rows. Each row pairs a channel_name with a cost, a sort
 * value and a shop code. There is no logic beyond getters and setters.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataObject;

import java.util.List;

/**
 * DataBeanX is the type argument handed to BaseResultDataObject, which fixes the payload type this
 * result carries.
 */
public class SearchCheannelCostEntity extends BaseResultDataObject<SearchCheannelCostEntity.DataBeanX> {
    public static class DataBeanX {
        private int count;
        /**
         * count is an int but total is text, so total must be parsed before arithmetic; nothing
         * checks it against the rows in data.
         */
        private String total;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * The list reference is stored as given, not copied, so later changes to the caller's list
         * show through getData.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private int id;
            private String cost;
            private String channel_name;
            private int order_sort;
            private String belong_shop_code;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public void setChannel_name(String channel_name) {
                this.channel_name = channel_name;
            }

            public int getOrder_sort() {
                return order_sort;
            }

            public void setOrder_sort(int order_sort) {
                this.order_sort = order_sort;
            }

            public String getBelong_shop_code() {
                return belong_shop_code;
            }

            public void setBelong_shop_code(String belong_shop_code) {
                this.belong_shop_code = belong_shop_code;
            }
        }
    }
}
