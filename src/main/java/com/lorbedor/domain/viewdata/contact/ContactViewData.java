package com.lorbedor.domain.viewdata.contact;

import com.lorbedor.data.repository.contact.IContactRepository;

public class ContactViewData {
    private final IContactRepository mContactRepository;

    public ContactViewData(IContactRepository contactRepository) {
        mContactRepository = contactRepository;
    }
}
