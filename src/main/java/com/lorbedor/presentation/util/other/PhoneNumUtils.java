package com.lorbedor.presentation.util.other;

import android.app.Activity;

import com.lorbedor.R;
import com.lorbedor.data.model.local.register.CountryCode;

import java.util.ArrayList;

/**
 * Phone numbers written with their country code ("+8613800000000").
 */
public class PhoneNumUtils {

    /**
     * The country calling codes (ITU-T E.164) the app knows.
     */
    public static ArrayList<CountryCode> getCountryCodes(Activity activity) {
        ArrayList<CountryCode> countryCodes = new ArrayList<>();
        for (String code : activity.getString(R.string.country_calling_codes).split(",")) {
            CountryCode countryCode = new CountryCode();
            countryCode.code = code;
            countryCodes.add(countryCode);
        }
        return countryCodes;
    }

    /**
     * The country whose code starts the number (the longest one that does). A number that starts
     * with no known code gets a country with an empty code, so the whole number after "+" is the
     * local part.
     */
    public static CountryCode getCountryByPhone(ArrayList<CountryCode> countryCodes, String phone) {
        CountryCode found = null;
        if (countryCodes != null) {
            for (CountryCode countryCode : countryCodes) {
                if (countryCode.code != null && phone.startsWith("+" + countryCode.code)
                        && (found == null || countryCode.code.length() > found.code.length())) {
                    found = countryCode;
                }
            }
        }
        if (found == null) {
            found = new CountryCode();
            found.code = "";
        }
        return found;
    }

    /**
     * The number without "+" and its country code: "+8613800000000" gives "13800000000".
     */
    public static String getPhoneFromCountryCodePhone(ArrayList<CountryCode> countryCodes, String phone) {
        return phone.substring(1 + getCountryByPhone(countryCodes, phone).code.length());
    }
}
