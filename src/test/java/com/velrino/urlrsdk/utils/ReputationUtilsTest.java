package com.velrino.urlrsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReputationUtilsTest {
    @Test
    public void combinesReputationAndYaraVerdicts() throws Exception {
        JSONObject both = new JSONObject(ReputationUtils.combineReputationJson("{\"risk\":3}", null));
        assertEquals(3, both.getJSONObject("reputation").getInt("risk"));
        assertEquals(0, both.getJSONObject("yara").length());
        assertNull(ReputationUtils.combineReputationJson("not json", "{}"));
    }
}
