/*
 * Checks that UpgradeManager reports a new version only when the server's latest version code is
 * above the one the manager was built with. A server from StandIn.start() runs for each test and
 * is stopped afterwards.
 */
package com.lorbedor.presentation.util.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorbedor.StandIn;
import com.lorbedor.app.common.LorbedorApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {
    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StandIn.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void newerVersionIsToldFromTheCurrentOne() {
        // This build is version 1; the server's latest is version 2.
        VersionInfo newer = LorbedorApp.getInstance().util().upgradeManager().checkUpgrade().toBlocking().single();
        assertTrue(newer.hasNewVersion);
        assertEquals("1.1", newer.versionName);

        // Built with the same service but version code 2, which equals the server's latest, so no
        // new version is reported.
        VersionInfo current = new UpgradeManager(StandIn.app().upgradeService(), "official", 2, "lorbedor_android")
                .checkUpgrade().toBlocking().single();
        assertFalse(current.hasNewVersion);
    }
}
