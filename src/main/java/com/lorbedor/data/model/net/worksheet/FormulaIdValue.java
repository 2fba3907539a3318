package com.lorbedor.data.model.net.worksheet;

/**
 * The calculated value of one formula control.
 */
public class FormulaIdValue {

    public String mId;

    public String mValue;
}
