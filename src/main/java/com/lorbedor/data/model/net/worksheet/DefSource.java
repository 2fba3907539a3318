package com.lorbedor.data.model.net.worksheet;

import java.io.Serializable;

/**
 * One source of a field's default value (the "defsource" list of its advanced setting): the id of
 * the control the value comes from. Serializable, so a filter condition parcels its list.
 */
public class DefSource implements Serializable {

    public String cid;
}
