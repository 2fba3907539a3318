package com.lorbedor.presentation.util.rn;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lorbedor.R;
import com.lorbedor.presentation.common.di.componet.UtilComponent;

/**
 * Plain stand-in for the entry to the React Native pages (React Native is not part of this
 * build): it starts no page and says so.
 */
public class RNIntentUtil {

    /**
     * Would open the React Native page named by route (path and props) for the organisation.
     */
    public static void jumpToRN(Activity activity, UtilComponent util, String projectId, JSONObject organization, JSONObject route) {
        Toast.makeText(activity, R.string.rn_page_not_available, Toast.LENGTH_SHORT).show();
    }
}
