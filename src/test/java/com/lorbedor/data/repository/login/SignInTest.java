/*
 * Signs in against the StandInServer started for each test. It then checks what the login
 * repository keeps and what the server accepts after sign-out or with refused credentials. Each
 * test starts its own server in setUp and stops it in tearDown.
 */
package com.lorbedor.data.repository.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorbedor.StandIn;
import com.lorbedor.domain.viewdata.passport.PassportViewData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.adapter.rxjava.HttpException;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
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
    public void signInKeepsTheAccountAndSignOutDropsIt() {
        assertEquals("Demo User", StandIn.signIn().fullName);
        ILoginRepository repository = StandIn.app().loginRepository();
        assertEquals("a0001", repository.getCurUser().curUserId);
        // The token is kept before logout so it can be sent again afterwards.
        String token = repository.getToken();

        assertTrue(new PassportViewData(repository).logout().toBlocking().single());

        assertNull(repository.getCurUser());
        assertEquals("", repository.getToken());
        try {
            // Putting the old token back under "access_token" makes the repository send it again.
            // The 401 shows the server dropped the token at logout, and that the client did not
            // just forget it.
            StandIn.app().preferenceManager().put("access_token", token);
            repository.logout().toBlocking().single();
            fail("the server still took the signed-out token");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void wrongPasswordOrEmptyNameIsRefused() {
        // One pair uses the known account with a bad password and one uses an empty name. Each
        // must fail with 400 and leave no current user.
        String[][] refused = {{StandIn.ACCOUNT, "wrong"}, {"", "new12345"}};
        for (String[] account : refused) {
            try {
                StandIn.signIn(account[0], account[1]);
                fail("signed in as '" + account[0] + "' with '" + account[1] + "'");
            } catch (HttpException e) {
                assertEquals(400, e.code());
            }
        }
        assertNull(StandIn.app().loginRepository().getCurUser());
    }
}
