/*
 * Retrofit calls for contacts, departments and approval users. The access token and ids go as
 * query parameters, and each returns an RxJava Observable.
 */
package com.lorbedor.data.net.contact;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.model.net.contact.GetApprovalUser;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IContactService {

    @GET("v1/addressBook/get_all_contacts")
    Observable<List<Contact>> getAllContacts(@Query("access_token") String accessToken);

    @GET("v1/addressBook/get_project_contacts")
    Observable<List<Contact>> getProjectContacts(@Query("access_token") String accessToken, @Query("project_id") String projectId);

    /**
     * A null parentId or keywords is left out of the query by Retrofit.
     */
    @GET("v1/department/get_project_departments")
    Observable<List<SelectDepartment>> getDepartments(@Query("access_token") String accessToken, @Query("project_id") String projectId,
            @Query("parent_id") String parentId, @Query("keywords") String keywords);

    /**
     * Results are paged, with pageIndex and pageSize sent as query parameters.
     */
    @GET("v1/company/get_approval_users")
    Observable<List<GetApprovalUser>> getApprovalUsers(
            @Query("access_token") String accessToken,
            @Query("project_id") String projectId,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);
}
