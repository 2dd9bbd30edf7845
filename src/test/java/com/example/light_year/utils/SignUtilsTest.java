/*
 * Checks that a payload changed after signing is refused. The analysis request is re-signed with
 * the login token and sent through NetUtil's home API, and the backend answers it normally. A code
 * field is then added to the same map without re-signing, and the backend answers -1001 with no
 * result.
 */
package com.example.light_year.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.example.light_year.manager.PSEquipmentInfoManager;
import com.example.light_year.model.bean.AnalysisNumericalBean;
import com.example.light_year.network.NetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend stand-in checks each request's sign. */
@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void fieldChangedAfterSigningIsRefused() {
        Context ctx = RuntimeEnvironment.getApplication();
        GetEquipmentInfoBean bean = PSEquipmentInfoManager.getEquipmentInfo(ctx, "getAnalysisNumeric");
        // The token is changed in both the params and the sent map, and the sign is recomputed
        // from the params, so the first request is consistent.
        bean.getParams().put("token", "login");
        bean.getHashMap().put("token", "login");
        bean.getHashMap().put("sign", SignUtils.getRequestSign(bean.getParams()));

        AnalysisNumericalBean signed = send(bean);
        assertEquals(200, signed.code);
        assertEquals("60", signed.result.str1);

        // The added field goes into the sent map only, so it is not covered by the sign.
        bean.getHashMap().put("code", "s10");
        AnalysisNumericalBean changed = send(bean);
        assertEquals(-1001, changed.code);
        assertNull(changed.result);
    }

    /**
     * Serializes the map as the JSON body and blocks for the first response, which keeps the test
     * synchronous.
     */
    private static AnalysisNumericalBean send(GetEquipmentInfoBean bean) {
        String json = GsonUtils.toJson(bean.getHashMap());
        return NetUtil.getHomeApi().getAnalysisNumeric(NetUtil.getJsonRequestBody(json)).blockingFirst();
    }
}
