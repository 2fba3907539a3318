/*
 * Round-trips Company rows and their attached LicenseVersion, and SessionAtMsgEntity rows, through
 * the models' own save, load, update, exists and delete calls, and sends a LicenseVersion through
 * a Parcel and back. A Company row is found by the pair of curUserId and companyId. key() fills
 * only those two fields into an empty instance, so load() and exists() can look the row up. Each
 * check reads into a separate object, so any value that matches must have come from storage.
 */
package com.lorbedor.data.model.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.lorbedor.data.model.local.chat.SessionAtMsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local database as the Application sets it up (FlowManager.init in LorbedorApp). */
@RunWith(RobolectricTestRunner.class)
public class CompanyDbTest {

    /**
     * Builds a lookup-only Company: every other field stays at its default until load() fills it
     * from the stored row.
     */
    private static Company key(String userId, String companyId) {
        Company company = new Company();
        company.curUserId = userId;
        company.companyId = companyId;
        return company;
    }

    @Test
    public void companyWithItsLicenceIsSavedLoadedUpdatedAndDeleted() {
        LicenseVersion licence = new LicenseVersion();
        licence.name = true;
        licence.isHaveMain = true;
        licence.isHaveAttendance = true;
        licence.versionType = LicenseVersion.VersionType.Enterprise;
        Company company = key("u1", "c1");
        company.timestamp = "t1";
        company.companyName = "Acme";
        company.userNum = 12;
        company.lastDay = "30";
        company.expireDate = "2099-01-01 00:00";
        company.companyStatus = 1;
        company.companyArea = "Shanghai";
        company.status = 2;
        company.isAdmin = true;
        company.avatar = "a.png";
        company.sortKey = 3;
        // The licence is attached by reference, but the load below expects it back as a different
        // object that carries the same id and flags.
        company.mLicenseVersion = licence;
        company.contact_ts = "ts";
        assertTrue(company.save());
        // The same company of another user is a row of its own.
        assertFalse(key("u2", "c1").exists());

        // Loading into a fresh key-only object shows that each field comes from the database, not
        // from the instance that was saved.
        Company loaded = key("u1", "c1");
        loaded.load();
        assertEquals("t1", loaded.timestamp);
        assertEquals("Acme", loaded.companyName);
        assertEquals(12, loaded.userNum);
        assertEquals("30", loaded.lastDay);
        assertEquals("2099-01-01 00:00", loaded.expireDate);
        assertEquals(1, loaded.companyStatus);
        assertEquals("Shanghai", loaded.companyArea);
        assertEquals(2, loaded.status);
        assertTrue(loaded.isAdmin);
        assertEquals("a.png", loaded.avatar);
        assertEquals(3, loaded.sortKey);
        assertEquals("ts", loaded.contact_ts);
        assertNotSame(licence, loaded.mLicenseVersion);
        assertEquals(licence.id, loaded.mLicenseVersion.id);
        assertTrue(loaded.mLicenseVersion.name);
        assertTrue(loaded.mLicenseVersion.isHaveMain);
        // isHaveApproval was never set, so it must come back at its default of false.
        assertFalse(loaded.mLicenseVersion.isHaveApproval);
        assertTrue(loaded.mLicenseVersion.isHaveAttendance);
        assertEquals(LicenseVersion.VersionType.Enterprise, loaded.mLicenseVersion.versionType);

        company.companyName = "Acme Ltd";
        // Clearing the licence and calling update() checks that the link is written as null too.
        // The reload reuses the same loaded object, so its earlier licence must be replaced, not
        // kept.
        company.mLicenseVersion = null;
        assertTrue(company.update());
        loaded.load();
        assertEquals("Acme Ltd", loaded.companyName);
        assertNull(loaded.mLicenseVersion);

        assertTrue(company.delete());
        assertFalse(company.exists());
        // Deleting a row that is already gone returns false, so callers can tell whether anything
        // was removed.
        assertFalse(company.delete());
    }

    @Test
    public void parcelledLicenceKeepsVersionType() {
        LicenseVersion licence = new LicenseVersion();
        licence.isHaveApproval = true;
        licence.versionType = LicenseVersion.VersionType.Ultimate;
        Parcel parcel = Parcel.obtain();
        licence.writeToParcel(parcel, 0);
        // Rewinding is required: after writing, the read position is at the end, and
        // createFromParcel would read nothing.
        parcel.setDataPosition(0);
        LicenseVersion back = LicenseVersion.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(licence.id, back.id);
        assertTrue(back.isHaveApproval);
        assertEquals(LicenseVersion.VersionType.Ultimate, back.versionType);
    }

    @Test
    public void sessionAtMsgIsSavedAndLoaded() {
        SessionAtMsgEntity entity = new SessionAtMsgEntity();
        entity.time = "2024-05-01 10:00";
        entity.msgid = "m1";
        assertTrue(entity.save());

        SessionAtMsgEntity loaded = new SessionAtMsgEntity();
        // save() must have filled entity.id, because the copy loads by that id alone.
        loaded.id = entity.id;
        loaded.load();
        assertEquals("2024-05-01 10:00", loaded.time);
        assertEquals("m1", loaded.msgid);
    }
}
