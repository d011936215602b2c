package app.database2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.EventRepository;
import app.threat.DevicePropertyModel;
import collect.BasicThreatModel;
import collect.MalwareInfo;
import malware.dao.ThreatRecordDao;
import risk.ResponseAction;
import risk.RiskLevel;
import risk.ThreatCategory;

/**
 * Lacoon.db as the SDK graph opens it: the device-property store the property and root workers diff
 * against, and the threat store ThreatManager adds to (through EventRepository).
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHolderTest {
    private AppDatabaseHolder holder;

    @Before
    public void open() {
        holder = new AppDatabaseHolder(ApplicationProvider.getApplicationContext(), () -> null);
    }

    @After
    public void close() {
        holder.getDatabase().close();
    }

    /**
     * A changed property is written back under its stored id, so one row per property remains and
     * its new threat id is the one found; a property no longer reported is deleted by name.
     */
    @Test
    public void changedPropertyReplacesItsRowAndDroppedOneIsDeleted() {
        ThreatRecordDao dao = holder.getEventDao();
        dao.insertAll(Arrays.asList(new DevicePropertyModel("ROOTED", "false", null, "h1", 1L),
                new DevicePropertyModel("ArpPoisoning", "false", null, "h2", 1L)));

        DevicePropertyModel stored = dao.findByName("ROOTED");
        dao.insertAll(Collections.singletonList(
                new DevicePropertyModel(stored.id, "h3", "ROOTED", "true", null, null, 2L)));
        dao.deleteByName("ArpPoisoning");

        List<DevicePropertyModel> rooted = dao.findByIds(Collections.singletonList("ROOTED"));
        assertEquals(1, rooted.size());
        assertEquals("true", rooted.get(0).value);
        assertTrue(dao.existsByName("h3"));
        assertFalse(dao.existsByName("h1"));
        assertNull(dao.findByName("ArpPoisoning"));
    }

    /**
     * A threat is stored once: adding it again reports it as not new. Read back by its id, it keeps
     * its type, package, risk level, actions and threat factors.
     */
    @Test
    public void threatIsStoredOnceAndReadBackWhole() {
        EventRepository store = new EventRepository(holder);
        MalwareInfo threat = new MalwareInfo("com.bad.app", "Bad", "sha-1", "/data/app/bad.apk", true);
        threat.setRiskLevel(RiskLevel.HI);
        threat.setThreatOn(Arrays.asList(ResponseAction.SHOW_MALWARE_ALERT, ResponseAction.START_VPN));
        threat.setThreatFactors(Collections.singletonList("trojan"));

        assertTrue(store.contains(threat));
        assertFalse(store.contains(threat));

        BasicThreatModel stored = store.getEvent("sha-1");
        assertNotNull(stored);
        assertEquals(ThreatCategory.APK, stored.getThreatType());
        assertEquals("com.bad.app", ((MalwareInfo) stored).getPackageName());
        assertEquals(RiskLevel.HI, stored.getRiskLevel());
        assertEquals(threat.getThreatOn(), stored.getThreatOn());
        assertEquals(threat.getThreatFactors(), stored.getThreatFactors());
        assertEquals(1, store.getAllEvents().size());
    }

    /**
     * Upgrading from 29 rebuilds a basic_threats whose detectedByFastAnalysis is not INTEGER; each
     * row keeps its columns, not just its id, type and time.
     */
    @Test
    public void rebuiltThreatTableKeepsItsRows() throws Exception {
        SupportSQLiteDatabase db = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
                        .callback(new SupportSQLiteOpenHelper.Callback(29) {
                            @Override public void onCreate(SupportSQLiteDatabase db) {}
                            @Override public void onUpgrade(SupportSQLiteDatabase db, int from, int to) {}
                        }).build()).getWritableDatabase();
        Migrations.MIGRATION_6_7.migrate(db);
        Migrations.MIGRATION_7_8.migrate(db);
        db.execSQL("ALTER TABLE basic_threats ADD COLUMN detectedByFastAnalysis TEXT");
        db.execSQL("CREATE TABLE malware_list (threat_type TEXT, [key] TEXT)");
        db.execSQL("INSERT INTO basic_threats(threat_id, threat_type, active, package_name) VALUES ('t1', 'APPLICATION', 1, 'com.bad.app')");

        Migrations.MIGRATION_29_30.migrate(db);

        Cursor c = db.query("SELECT active, package_name FROM basic_threats WHERE threat_id = 't1'");
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getInt(0));
        assertEquals("com.bad.app", c.getString(1));
        c.close();
        db.close();
    }
}
