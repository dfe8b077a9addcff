package com.brarotro.exgratia;

import static org.junit.Assert.*;

import com.brarotro.exgratia.datastore.AppDatabase;
import com.brarotro.exgratia.home.HomeActivity;

import org.junit.Test;

public class SmokeTest extends AppTestCase {
    @Test
    public void logsInAndSyncs() throws Exception {
        HomeActivity home = logInAndSync();
        assertFalse(AppDatabase.getAppDatabase(home).bankDao().getAll().isEmpty());
    }
}
