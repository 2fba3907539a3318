package com.lorbedor.data.repository.contact;

import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.contact.GetApprovalUser;

import java.util.List;

import rx.Observable;

/**
 * The server's the address book.
 */
public interface IContactRepository {

    /**
     * One page of the people waiting for approval to join the company (project).
     */
    Observable<List<GetApprovalUser>> getApprovalUsers(String projectId, int pageIndex, int pageSize);

    /**
     * Rebuilds the whole address book kept on the device from the server; true on success.
     */
    Observable<Boolean> fullUpdateContacts();

    /**
     * Brings one company's part of the device's address book up to date; true on success.
     */
    Observable<Boolean> updateProjectContacts(String projectId);

    /**
     * The company's departments under parentId (top level when null), or, with keywords, those
     * whose name holds them.
     */
    Observable<List<SelectDepartment>> getDepartments(String projectId, String parentId, String keywords);
}
