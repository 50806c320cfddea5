/*
 * Login result holding a UserEntity; getData overrides the superclass getter with that narrower
 * return type.
 */
package com.evsarel.erpsys.entity;

public class PHPLoginEntity extends BaseResultDataObject {
    public void setData(UserEntity data) {
        this.data = data;
    }

    private UserEntity data;

    @Override
    public UserEntity getData() {
        return data;
    }
}
