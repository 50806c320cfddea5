package com.evsarel.erpsys.entity;

public class UserEntity implements Cloneable {
    public String staff_id;
    public String staffname;
    public String staffnumber;
    public String staff_sn;
    public String token;
    public String session_id;
    public String jg_username;
    public String sn;
    public String shop_code;
    public String shop_name;
    public String shop_type;
    public String brandclass;
    public String brandclass_id;
    public String department_id;
    public String department_name;
    public String position_code;
    public String main_position_code;
    public String main_position_name;
    public String work_type;
    public String main_work_type;
    public String is_belong;
    public String belong_shop_code;
    public String belong_shop_name;
    public String valid_date;
    public String group_company_name;
    public String erp_ver;
    public boolean boss_page;

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaffname() {
        return staffname;
    }

    public void setStaffname(String staffname) {
        this.staffname = staffname;
    }

    public String getStaffnumber() {
        return staffnumber;
    }

    public void setStaffnumber(String staffnumber) {
        this.staffnumber = staffnumber;
    }

    public String getStaff_sn() {
        return staff_sn;
    }

    public void setStaff_sn(String staff_sn) {
        this.staff_sn = staff_sn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getJg_username() {
        return jg_username;
    }

    public void setJg_username(String jg_username) {
        this.jg_username = jg_username;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getShop_code() {
        return shop_code;
    }

    public void setShop_code(String shop_code) {
        this.shop_code = shop_code;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getBrandclass() {
        return brandclass;
    }

    public void setBrandclass(String brandclass) {
        this.brandclass = brandclass;
    }

    public String getBrandclass_id() {
        return brandclass_id;
    }

    public void setBrandclass_id(String brandclass_id) {
        this.brandclass_id = brandclass_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getPosition_code() {
        return position_code;
    }

    public void setPosition_code(String position_code) {
        this.position_code = position_code;
    }

    public String getMain_position_code() {
        return main_position_code;
    }

    public void setMain_position_code(String main_position_code) {
        this.main_position_code = main_position_code;
    }

    public String getMain_position_name() {
        return main_position_name;
    }

    public void setMain_position_name(String main_position_name) {
        this.main_position_name = main_position_name;
    }

    public String getWork_type() {
        return work_type;
    }

    public void setWork_type(String work_type) {
        this.work_type = work_type;
    }

    public String getMain_work_type() {
        return main_work_type;
    }

    public void setMain_work_type(String main_work_type) {
        this.main_work_type = main_work_type;
    }

    public String getIs_belong() {
        return is_belong;
    }

    public void setIs_belong(String is_belong) {
        this.is_belong = is_belong;
    }

    public String getBelong_shop_code() {
        return belong_shop_code;
    }

    public void setBelong_shop_code(String belong_shop_code) {
        this.belong_shop_code = belong_shop_code;
    }

    public String getBelong_shop_name() {
        return belong_shop_name;
    }

    public void setBelong_shop_name(String belong_shop_name) {
        this.belong_shop_name = belong_shop_name;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public String getGroup_company_name() {
        return group_company_name;
    }

    public void setGroup_company_name(String group_company_name) {
        this.group_company_name = group_company_name;
    }

    public String getErp_ver() {
        return erp_ver;
    }

    public void setErp_ver(String erp_ver) {
        this.erp_ver = erp_ver;
    }

    public boolean isBoss_page() {
        return boss_page;
    }

    public void setBoss_page(boolean boss_page) {
        this.boss_page = boss_page;
    }

    @Override
    public UserEntity clone() {
        try {
            return (UserEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
