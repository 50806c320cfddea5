package com.evsarel.erpsys.entity;

public class GustRegistrationEntity extends BaseResultDataObject<String> {
}
