package com.lorbedor.data.model.net.worksheet;

/**
 * One source of a field's default value (the "defsource" list of its advanced setting): the id of
 * the control the value comes from.
 */
public class DefSource {

    public String cid;
}
