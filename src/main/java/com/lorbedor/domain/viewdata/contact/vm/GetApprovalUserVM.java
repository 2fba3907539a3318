package com.lorbedor.domain.viewdata.contact.vm;

import com.lorbedor.data.model.net.contact.GetApprovalUser;

/**
 * View model of a person waiting for approval to join a company.
 */
public class GetApprovalUserVM {
    private final GetApprovalUser mData;

    public GetApprovalUserVM(GetApprovalUser data) {
        mData = data;
    }

    public GetApprovalUser getData() {
        return mData;
    }
}
