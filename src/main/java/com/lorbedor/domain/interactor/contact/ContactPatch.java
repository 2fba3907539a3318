package com.lorbedor.domain.interactor.contact;

import com.lorbedor.data.repository.contact.IContactRepository;

/**
 * Brings the address book kept on the device up to date with the server's.
 */
public class ContactPatch {
    private final IContactRepository mContactRepository;

    public ContactPatch(IContactRepository contactRepository) {
        mContactRepository = contactRepository;
    }
}
