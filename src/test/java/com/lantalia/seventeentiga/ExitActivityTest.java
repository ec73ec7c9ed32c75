/*
 * Opens ExitActivity through a back press on MainActivity, and checks each of its three buttons by
 * the intent it starts or the screens it finishes.
 */
package com.lantalia.seventeentiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * The expected store address, in both the share text and the rate intent.
     */
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.example.sheila";
    private MainActivity main;
    private ExitActivity exit;

    /** Opens the exit screen as the app does: a back press on MainActivity. */
    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        exit = Robolectric.buildActivity(ExitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the next intent that the exit screen started, or null if it started none.
     */
    private Intent klik(int id) {
        exit.findViewById(id).performClick();
        return shadowOf(exit).getNextStartedActivity();
    }

    @Test
    public void shareSendsTextWithStoreLink() {
        // id_cancel is the share button: it sends the shareit text followed by the store address.
        Intent share = klik(R.id.id_cancel);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(exit.getString(R.string.shareit) + LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStoreLink() {
        Intent rate = klik(R.id.id_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(LINK, rate.getDataString());
    }

    @Test
    public void exitClosesExitAndMainScreens() {
        // Exit finishes its own screen and also MainActivity, reached through MainActivity.fa.
        klik(R.id.id_exit);
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());
    }
}
