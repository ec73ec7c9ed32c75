/*
 * Checks that MainActivity lists all twenty titles, and that a tap starts DetailActivity with
 * sData filled in.
 */
package com.lantalia.seventeentiga;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's job; DetailActivityTest plays what a tap here hands on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsTwentyTracksAndTapOpensPlayerOnOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(20, main.listLagu.getCount());
        // Position 11 holds the twelfth title.
        assertEquals("12. Kita", main.listLagu.getItemAtPosition(11));

        // Tapping index 11 gives sData id 12, one more than the position.
        main.listLagu.performItemClick(null, 11, 11);
        assertEquals(DetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(12, DetailActivity.sData.id_);
        assertEquals("12. Kita", DetailActivity.sData.name);
    }
}
