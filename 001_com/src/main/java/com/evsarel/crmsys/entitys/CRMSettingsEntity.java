/*
 * Holds a settings result built on BaseResultDataObject, with the nested DataBean as its type
 * argument. DataBean groups four lists, one each of ReasonBean, RejectBean, SignBean and
 * TrackBean. Each of those is a flat holder of an int id, shop_name, shop_code and a few
 * type-specific text or int values. Nothing here computes anything: every getter returns its
 * stored field and every setter replaces it, so the object is filled field by field and read back
 * unchanged.
 */
package com.evsarel.crmsys.entitys;

import com.evsarel.erpsys.entity.BaseResultDataObject;

import java.util.List;

/**
 * Binds the generic parameter of BaseResultDataObject to the nested DataBean, so renaming or
 * moving DataBean means updating this type argument too.
 */
public class CRMSettingsEntity extends BaseResultDataObject<CRMSettingsEntity.DataBean>{

    /**
     * Container for the four settings lists; none of them is created here, so each stays null
     * until its setter runs, and readers must handle null as well as empty lists.
     */
    public static class DataBean {
        /**
         * The four list fields are independent of one another; an empty list and a null list are
         * distinct states that this class does not merge.
         */
        private List<ReasonBean> reason;
        private List<RejectBean> reject;
        private List<SignBean> sign;
        private List<TrackBean> track;

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this bean's contents; the other three list getters behave the same way.
         */
        public List<ReasonBean> getReason() {
            return reason;
        }

        public List<RejectBean> getReject() {
            return reject;
        }

        public List<SignBean> getSign() {
            return sign;
        }

        public List<TrackBean> getTrack() {
            return track;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show through getReason(); passing null clears the field.
         */
        public void setReason(List<ReasonBean> reason) {
            this.reason = reason;
        }

        public void setReject(List<RejectBean> reject) {
            this.reject = reject;
        }

        public void setSign(List<SignBean> sign) {
            this.sign = sign;
        }

        public void setTrack(List<TrackBean> track) {
            this.track = track;
        }

        /**
         * One entry of the reason list; with no declared constructor, id reads 0 and the String
         * fields read null until their setters run.
         */
        public static class ReasonBean {
            private int id;
            private String shop_name;
            private String shop_code;
            /**
             * setkey is kept as a String that this class neither checks nor interprets.
             */
            private String setkey;
            private String reason;

            public int getId() {
                return id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_code() {
                return shop_code;
            }

            public String getSetkey() {
                return setkey;
            }

            public String getReason() {
                return reason;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public void setSetkey(String setkey) {
                this.setkey = setkey;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }

        /**
         * RejectBean carries brandclass_id and the brandclass text as separate fields; each is set
         * on its own, so nothing here keeps the two consistent.
         */
        public static class RejectBean {
            private int id;
            private String shop_name;
            private String shop_code;
            private int brandclass_id;
            private String brandclass;
            private String reason;

            public int getId() {
                return id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_code() {
                return shop_code;
            }

            public int getBrandclass_id() {
                return brandclass_id;
            }

            public String getBrandclass() {
                return brandclass;
            }

            public String getReason() {
                return reason;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public void setBrandclass_id(int brandclass_id) {
                this.brandclass_id = brandclass_id;
            }

            public void setBrandclass(String brandclass) {
                this.brandclass = brandclass;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }

        /**
         * SignBean keeps sign_color as a plain String with no format check, so whatever text was
         * stored is returned as is.
         */
        public static class SignBean {
            private String sign_color;
            private int id;
            private String setkey;
            private String shop_name;
            private String shop_code;
            private String tracksign;
            /**
             * is_delete is an int with no range check; a bean whose setter never ran reports 0,
             * which cannot be told apart from an explicit 0.
             */
            private int is_delete;

            public String getSign_color() {
                return sign_color;
            }

            public int getId() {
                return id;
            }

            public String getSetkey() {
                return setkey;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_code() {
                return shop_code;
            }

            public String getTracksign() {
                return tracksign;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public void setSign_color(String sign_color) {
                this.sign_color = sign_color;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSetkey(String setkey) {
                this.setkey = setkey;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public void setTracksign(String tracksign) {
                this.tracksign = tracksign;
            }

            public void setIs_delete(int is_delete) {
                this.is_delete = is_delete;
            }
        }

        /**
         * TrackBean shares SignBean's id, shop and setkey fields but keeps its label and colour in
         * mark_name and mark_color instead of tracksign and sign_color, and it has no is_delete.
         */
        public static class TrackBean {
            private int id;
            private String shop_name;
            private String shop_code;
            private String setkey;
            private String mark_name;
            private String mark_color;

            public int getId() {
                return id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_code() {
                return shop_code;
            }

            public String getSetkey() {
                return setkey;
            }

            public String getMark_name() {
                return mark_name;
            }

            public String getMark_color() {
                return mark_color;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public void setSetkey(String setkey) {
                this.setkey = setkey;
            }

            public void setMark_name(String mark_name) {
                this.mark_name = mark_name;
            }

            public void setMark_color(String mark_color) {
                this.mark_color = mark_color;
            }
        }
    }
}
