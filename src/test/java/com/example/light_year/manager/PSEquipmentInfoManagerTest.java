/*
 * Checks when PSEquipmentInfoManager.getEquipmentInfo returns null instead of a request payload.
 * The seven token requests are refused until a token is stored. After that, each payload carries
 * the token and a sign computed from the bean's params. The login request needs either a stored
 * openid or an app version that differs from the last one recorded, and building it records the
 * current version.
 */
package com.example.light_year.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.GetEquipmentInfoBean;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.SignUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which payloads PSEquipmentInfoManager refuses to build. */
@RunWith(RobolectricTestRunner.class)
public class PSEquipmentInfoManagerTest {
    /**
     * Request names that must be refused until a token is stored.
     */
    private static final String[] TOKEN_REQUESTS = {"getStyleData", "getStyleBuyData", "getUserInfo",
            "getUserUpdate", "getUserLogData", "getAdUseCount", "riskManageReport"};

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void tokenRequestsNeedAStoredToken() {
        for (String name : TOKEN_REQUESTS) {
            // The name is passed as the assertion message, so a failure says which request slipped
            // through.
            assertNull(name, PSEquipmentInfoManager.getEquipmentInfo(ctx, name));
        }
        RXSPTool.putString(ctx, "token", "tk-1");
        for (String name : TOKEN_REQUESTS) {
            GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(ctx, name);
            assertNotNull(name, bean);
            assertEquals(name, "tk-1", bean.getHashMap().get("token"));
            // The sign in the sent map must match SignUtils over the bean's params, tying the sign
            // to the same build of the payload.
            assertEquals(name, SignUtils.getRequestSign(bean.getParams()), bean.getHashMap().get("sign"));
        }
        // The update request carries its own fields (MainActivity sends it under its own name).
        assertNotNull(PSEquipmentInfoManager.getEquipmentInfo(ctx, "getUserUpdate").getHashMap().get("ua"));
    }

    @Test
    public void loginNeedsAnOpenIdOrANewAppVersion() {
        // No openid: sent once per app version, which is then remembered.
        RXSPTool.putString(ctx, "VersionNumber", "0.0.old");
        // A stored version that differs from the app's current one lets the login through without
        // an openid, and the token field then holds the literal login.
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(ctx, "getMineLoginData");
        assertNotNull(bean);
        assertEquals("login", bean.getHashMap().get("token"));
        assertEquals(DeviceIdUtil.getDeviceInfo().get("appVersion"), RXSPTool.getString(ctx, "VersionNumber"));
        // The same call made right after is refused, because the version now stored matches the
        // app's.
        assertNull(PSEquipmentInfoManager.getEquipmentInfo(ctx, "getMineLoginData"));

        // With an openid it is always sent.
        RXSPTool.putString(ctx, "openid", "open-1");
        // With an openid stored the version check no longer matters, so each repeated call builds
        // a payload.
        assertNotNull(PSEquipmentInfoManager.getEquipmentInfo(ctx, "getMineLoginData"));
        assertNotNull(PSEquipmentInfoManager.getEquipmentInfo(ctx, "getMineLoginData"));
    }
}
