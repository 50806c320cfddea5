package com.evsarel.erpsys.entity;

public class PermissionEntity extends BaseResultDataArray<String> {
}
