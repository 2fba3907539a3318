/*
 * Wraps the contact service with the login repository's token. Approval users and departments come
 * straight back from the service, while the two contact updates store the downloaded list on the
 * device as JSON and emit only true.
 */
package com.lorbedor.data.repository.contact;

import com.google.gson.Gson;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.contact.GetApprovalUser;
import com.lorbedor.data.net.contact.IContactService;
import com.lorbedor.data.repository.login.ILoginRepository;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The address book comes from the server; the device keeps the signed-in account's copy, whole
 * under "contacts" and per company under "contacts_" plus the company id.
 */
public class ContactRepository implements IContactRepository {
    private final IContactService mContactService;
    private final ILoginRepository mLoginRepository;
    private final IPreferenceManager mPreferenceManager;
    /**
     * One Gson instance is shared by every keep function and turns the contact list into the
     * string that is stored.
     */
    private final Gson mGson = new Gson();

    public ContactRepository(IContactService contactService, ILoginRepository loginRepository, IPreferenceManager preferenceManager) {
        mContactService = contactService;
        mLoginRepository = loginRepository;
        mPreferenceManager = preferenceManager;
    }

    @Override
    public Observable<List<GetApprovalUser>> getApprovalUsers(String projectId, int pageIndex, int pageSize) {
        return mContactService.getApprovalUsers(mLoginRepository.getToken(), projectId, pageIndex, pageSize);
    }

    @Override
    public Observable<Boolean> fullUpdateContacts() {
        // The list is stored only once the Observable is subscribed and the request succeeds; on
        // an error map is skipped, nothing is written and the error passes on.
        return mContactService.getAllContacts(mLoginRepository.getToken()).map(keep("contacts"));
    }

    @Override
    public Observable<Boolean> updateProjectContacts(String projectId) {
        // With projectId "abc" the key is "contacts_abc"; a null projectId gives the key
        // "contacts_null".
        return mContactService.getProjectContacts(mLoginRepository.getToken(), projectId).map(keep("contacts_" + projectId));
    }

    @Override
    public Observable<List<SelectDepartment>> getDepartments(String projectId, String parentId, String keywords) {
        return mContactService.getDepartments(mLoginRepository.getToken(), projectId, parentId, keywords);
    }

    /**
     * Builds the mapping step: any list that arrives, even an empty one, is serialised and handed
     * to uPut under key, then the stream emits true.
     */
    private Func1<List<Contact>, Boolean> keep(final String key) {
        return new Func1<List<Contact>, Boolean>() {
            @Override
            public Boolean call(List<Contact> contacts) {
                mPreferenceManager.uPut(key, mGson.toJson(contacts));
                return true;
            }
        };
    }
}
