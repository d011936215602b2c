package com.velrino.zonealarm.mobilesecurity.Events.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import app.protect.AppMetadata;

import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app-event history store (Room): new scanned apps are recorded once, removed packages deleted. */
@RunWith(RobolectricTestRunner.class)
public class AppEventDBTest {
    private AppEventDB db;

    @Before
    public void open() {
        Context context = ApplicationProvider.getApplicationContext();
        db = Room.inMemoryDatabaseBuilder(context, AppEventDB.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void recordsNewAppsAndDeletesRemovedPackages() {
        List<ThreatResult> apps = Arrays.asList(
                ThreatResult.create("id-1", "com.example.one", Arrays.asList("MALWARE")),
                ThreatResult.create("id-2", "com.example.two", Arrays.asList("MALWARE")));
        assertEquals(2, db.recordNewAppEvents(apps).size());
        assertEquals(2, db.getDao().getEventsSince(0).size());

        db.recordPackageChanges(new AppMetadata[]{new AppMetadata("com.example.one", "One", "id-1", null)});
        List<AppEvent> left = db.getDao().getEventsSince(0);
        assertEquals(1, left.size());
        assertEquals("id-2", left.get(0).getId().getHash());
    }

    @Test
    public void appSeenWithinFourHoursIsNotRecordedAgain() {
        List<ThreatResult> apps = Arrays.asList(ThreatResult.create("id-1", "com.example.one", Arrays.asList("MALWARE")));
        db.recordNewAppEvents(apps);
        assertEquals(0, db.recordNewAppEvents(apps).size());
        assertEquals(1, db.getDao().getEventsSince(0).size());
    }
}
