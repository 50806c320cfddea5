package com.evsarel.erpsys.entity;

public class DeleteCheckEntity extends BaseResultDataArray<DeleteCheckEntity.DataBean> {

    public static class DataBean {
        private int order_type;
        private int blankoutannal;
        private int reservelock;
        private int addlock;

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public int getBlankoutannal() {
            return blankoutannal;
        }

        public void setBlankoutannal(int blankoutannal) {
            this.blankoutannal = blankoutannal;
        }

        public int getReservelock() {
            return reservelock;
        }

        public void setReservelock(int reservelock) {
            this.reservelock = reservelock;
        }

        public int getAddlock() {
            return addlock;
        }

        public void setAddlock(int addlock) {
            this.addlock = addlock;
        }
    }
}
