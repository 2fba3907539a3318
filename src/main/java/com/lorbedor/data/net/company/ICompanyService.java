/*
 * Retrofit calls for company data. Each sends the access token as a query parameter and returns an
 * RxJava Observable.
 */
package com.lorbedor.data.net.company;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ICompanyService {

    /**
     * One of the account's companies, with its licence version.
     */
    @GET("v1/company/get_company_by_id")
    Observable<Company> getCompanyById(@Query("access_token") String accessToken, @Query("project_id") String projectId);

    /**
     * All of the account's companies as a list.
     */
    @GET("v1/company/get_my_companies")
    Observable<List<Company>> getMyCompanies(@Query("access_token") String accessToken);

    /**
     * The account's app settings.
     */
    @GET("v1/company/get_app_setting")
    Observable<AppSetting> getAppSetting(@Query("access_token") String accessToken);
}
