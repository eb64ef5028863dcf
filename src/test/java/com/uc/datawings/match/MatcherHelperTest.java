package com.uc.datawings.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.uc.datawings.DataWings;
import com.uc.datawings.DataWingsEnv;
import com.uc.datawings.DataWingsTestProcess;

import java.util.HashMap;

import matchconfig.MatcherConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatcherHelperTest {
    private static final String CONFIG = "{\"hit\":{\"vid\":3,\"vmap\":["
            + "{\"name\":\"common\",\"config\":[{\"key\":[\"ev_ct\"],\"sample\":{\"video\":10,\"news\":5},\"interval\":{\"video\":30}}]},"
            + "{\"name\":\"trial\",\"config\":[{\"key\":[\"ev_ct\"],\"sample\":{\"news\":1}}]},"
            + "{\"name\":\"release\",\"config\":[{\"key\":[\"ev_ct\"],\"sample\":{\"news\":0}}]},"
            + "{\"name\":\"wa-1.0\",\"config\":[{\"key\":[\"ev_ct\",\"tags[1]\"],\"sample\":{\"video`b\":0}}]}]}}";

    private static HashMap<String, String> fields(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void layeredDefaultConfigDecidesWhichRecordsAreSampledOut() throws Exception {
        DataWingsEnv.Builder builder = new DataWingsEnv.Builder();
        builder.setAppInfo("ch", "1.0", "key", true);
        DataWingsEnv env = DataWingsTestProcess.start(new DataWingsEnv.InitOptions(), () -> CONFIG, builder);

        MatcherConfig config = MatcherHelper.parseConfig(env, "wa", "1.0", true);
        assertEquals(2, config.rules.length);
        assertEquals("tags", config.rules[0].keys[1]);
        MatcherConfig.Rule single = config.rules[1];
        assertEquals(0, single.items.get("news").sample);
        assertEquals(10, single.items.get("video").sample);
        assertEquals(30000, single.items.get("video").interval);

        DataWings wings = DataWings.getInstance("wa");
        DataWings.setMatcher(wings, v30.Matcher.load(env));
        // sample 0 drops a record before it reaches the (here missing) native core
        wings.recordNow(0, null, fields("ev_ct", "news"), false);
        wings.recordNow(0, null, fields("ev_ct", "video", "tags", "a,b"), false);
        assertThrows(UnsatisfiedLinkError.class, () -> wings.recordNow(0, null, fields("ev_ct", "music"), false));
    }

    @Test
    public void savingACacheWithoutTheNativeCoreKeepsTheVid() throws Exception {
        DataWingsEnv.Builder builder = new DataWingsEnv.Builder();
        builder.setAppInfo("ch", "1.0", "key", true);
        DataWingsEnv env = DataWingsTestProcess.start(new DataWingsEnv.InitOptions(), () -> CONFIG, builder);
        int vid = env.getRuntimeStates().getVid();

        MatcherHelper.saveCache(env, new byte[]{1, 2}, vid + 1, 1);
        assertEquals(vid, env.getRuntimeStates().getVid());
    }
}
