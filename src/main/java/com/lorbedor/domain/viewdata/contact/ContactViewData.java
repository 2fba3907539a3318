package com.lorbedor.domain.viewdata.contact;

import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.contact.GetApprovalUser;

import java.util.List;

import rx.Observable;

public class ContactViewData {
    private final IContactRepository mContactRepository;

    public ContactViewData(IContactRepository contactRepository) {
        mContactRepository = contactRepository;
    }

    /**
     * One page (from 1) of size people waiting for approval to join the company projectId.
     */
    public Observable<List<GetApprovalUser>> getApprovalUsers(String projectId, int page, int size) {
        return mContactRepository.getApprovalUsers(projectId, page, size);
    }

    /**
     * The company's departments under parentId (top level when null), or those named with keywords.
     */
    public Observable<List<SelectDepartment>> getDepartments(String projectId, String parentId, String keywords) {
        return mContactRepository.getDepartments(projectId, parentId, keywords);
    }
}
