package com.lorbedor.data.model.net.contact;

/**
 * One person waiting for approval to join a company, as the server lists them.
 */
public class GetApprovalUser {
    public String accountId;
    public String fullname;
}
