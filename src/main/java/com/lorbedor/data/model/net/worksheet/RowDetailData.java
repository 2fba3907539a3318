package com.lorbedor.data.model.net.worksheet;

/**
 * The detail of one worksheet row.
 */
public class RowDetailData {
}
