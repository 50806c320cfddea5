package com.evsarel.erpsys.entity;

public class PackageEntity extends BaseResultDataArray<PackageEntity.DataBean> {

    public static class DataBean {
        private String id;
        private String package_name;
        private String package_price;
        private String pack_remark;
        private String fuwufenqu;
        private String zhuanyetuandui;
        private String weidianying;
        private String paizhaoshu;
        private String jingxiushu;
        private String ruceshu;
        private String meixiuxiutiaoshu;
        private String taoxifz;
        private String shineifz;
        private String waijingfz;
        private String lvpaifz;
        private String neijingfz;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getPackage_price() {
            return package_price;
        }

        public void setPackage_price(String package_price) {
            this.package_price = package_price;
        }

        public String getPack_remark() {
            return pack_remark;
        }

        public void setPack_remark(String pack_remark) {
            this.pack_remark = pack_remark;
        }

        public String getFuwufenqu() {
            return fuwufenqu;
        }

        public void setFuwufenqu(String fuwufenqu) {
            this.fuwufenqu = fuwufenqu;
        }

        public String getZhuanyetuandui() {
            return zhuanyetuandui;
        }

        public void setZhuanyetuandui(String zhuanyetuandui) {
            this.zhuanyetuandui = zhuanyetuandui;
        }

        public String getWeidianying() {
            return weidianying;
        }

        public void setWeidianying(String weidianying) {
            this.weidianying = weidianying;
        }

        public String getPaizhaoshu() {
            return paizhaoshu;
        }

        public void setPaizhaoshu(String paizhaoshu) {
            this.paizhaoshu = paizhaoshu;
        }

        public String getJingxiushu() {
            return jingxiushu;
        }

        public void setJingxiushu(String jingxiushu) {
            this.jingxiushu = jingxiushu;
        }

        public String getRuceshu() {
            return ruceshu;
        }

        public void setRuceshu(String ruceshu) {
            this.ruceshu = ruceshu;
        }

        public String getMeixiuxiutiaoshu() {
            return meixiuxiutiaoshu;
        }

        public void setMeixiuxiutiaoshu(String meixiuxiutiaoshu) {
            this.meixiuxiutiaoshu = meixiuxiutiaoshu;
        }

        public String getTaoxifz() {
            return taoxifz;
        }

        public void setTaoxifz(String taoxifz) {
            this.taoxifz = taoxifz;
        }

        public String getShineifz() {
            return shineifz;
        }

        public void setShineifz(String shineifz) {
            this.shineifz = shineifz;
        }

        public String getWaijingfz() {
            return waijingfz;
        }

        public void setWaijingfz(String waijingfz) {
            this.waijingfz = waijingfz;
        }

        public String getLvpaifz() {
            return lvpaifz;
        }

        public void setLvpaifz(String lvpaifz) {
            this.lvpaifz = lvpaifz;
        }

        public String getNeijingfz() {
            return neijingfz;
        }

        public void setNeijingfz(String neijingfz) {
            this.neijingfz = neijingfz;
        }
    }
}
