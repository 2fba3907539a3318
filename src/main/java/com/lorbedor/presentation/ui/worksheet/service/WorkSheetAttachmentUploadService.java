package com.lorbedor.presentation.ui.worksheet.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that uploads a worksheet row's attachments; its work is not part of this program.
 */
public class WorkSheetAttachmentUploadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
