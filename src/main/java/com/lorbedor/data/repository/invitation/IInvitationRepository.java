package com.lorbedor.data.repository.invitation;

/**
 * The server's invitations.
 */
public interface IInvitationRepository {
}
