/*
 * Only data has a getter; it stays null until the fields are filled.
 */
package com.lorsalin.excelphone.entity;

import java.util.List;

/** The template shop's answer to a goods list request. */
public class MubanEntityRsp {
    private int code;
    private List<MubanEntityVo> data;

    public List<MubanEntityVo> getData() {
        return data;
    }
}
