package com.lorbedor.domain.interactor.contact;

import com.lorbedor.data.repository.contact.IContactRepository;

import rx.Observable;

/**
 * Brings the address book kept on the device up to date with the server's.
 */
public class ContactPatch {
    private final IContactRepository mContactRepository;

    public ContactPatch(IContactRepository contactRepository) {
        mContactRepository = contactRepository;
    }

    /**
     * Rebuilds the whole address book on the device from the server; true on success.
     */
    public Observable<Boolean> executeFullUpdate() {
        return mContactRepository.fullUpdateContacts();
    }

    /**
     * Brings one company's part of the address book up to date; true on success.
     */
    public Observable<Boolean> executeProjectContactUpdate(String projectId) {
        return mContactRepository.updateProjectContacts(projectId);
    }
}
