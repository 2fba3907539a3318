package com.lorbedor.data.model.net.worksheet.filter;

/**
 * A linked row kept as JSON in a filter condition's values; only its row id is sent.
 */
public class RelevanceRowFilterBean {
    public String mRowId;
}
