/*
 * Keeps the IInvitationRepository given at construction in a final field.
 */
package com.lorbedor.domain.viewdata.invitation;

import com.lorbedor.data.repository.invitation.IInvitationRepository;

public class InvitationViewData {
    private final IInvitationRepository mInvitationRepository;

    public InvitationViewData(IInvitationRepository invitationRepository) {
        mInvitationRepository = invitationRepository;
    }
}
