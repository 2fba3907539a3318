package com.lorbedor.data.model.net.worksheet;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;

import java.util.ArrayList;

/**
 * The detail of one worksheet row: its field values, who owns and made it, and what the user may
 * do with it.
 */
public class RowDetailData {

    public String rowId;

    /**
     * The row's title (value of its title control).
     */
    public String titleName;

    /**
     * Name of the worksheet the row belongs to.
     */
    public String entityName;

    public String mProjectId;

    /**
     * Id of the row's share selection (passed to the share screen).
     */
    public String groupId;

    /**
     * Whether the current user may edit / delete the row.
     */
    public boolean allowEdit;

    public boolean allowDelete;

    /**
     * 2: the row is shared publicly.
     */
    public int shareRange;

    public Contact ownerAccount;

    public Contact createAccount;

    /**
     * Times in the server's format ("yyyy-MM-dd HH:mm:ss").
     */
    public String createTime;

    public String updateTime;

    /**
     * The view the row is shown in.
     */
    public WorkSheetView mWorkSheetView;

    /**
     * The row's controls, each with its value.
     */
    public ArrayList<WorksheetTemplateControl> receiveControls = new ArrayList<>();

    /**
     * Controls the user may not edit or add.
     */
    public ArrayList<WorkSheetControlPermission> controlPermissions;
}
