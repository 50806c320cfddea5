package com.evsarel.erpsys.entity;

public class LoginEntity extends BaseResultDataArray<UserEntity> {
}
