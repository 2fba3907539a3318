package com.lorbedor.presentation.ui.worksheet.viewholder;

import com.lorbedor.data.model.local.Contact;

/**
 * The row of a member control (type 26). Only its listener is part of the program so far; the
 * record detail shows these controls through WorkSheetRecordNormalControlViewHolder.
 */
public class WorkSheetControlMembersViewholder {

    public interface OnItemClickListener {
        /**
         * A null contact is the "add" cell.
         */
        void onItemContactClick(Contact contact, int controlPosition);
    }
}
