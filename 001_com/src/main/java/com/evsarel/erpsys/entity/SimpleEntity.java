package com.evsarel.erpsys.entity;

public class SimpleEntity extends BaseResult {
}
