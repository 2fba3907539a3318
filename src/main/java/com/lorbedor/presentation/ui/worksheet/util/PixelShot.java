package com.lorbedor.presentation.ui.worksheet.util;

/**
 * A picture of a view saved to a file (AppUtil.saveViewToBimapCallBack makes it).
 */
public class PixelShot {

    public interface PixelShotListener {
        void onPixelShotSuccess(String path);

        void onPixelShotFailed();
    }
}
