package com.lantalia.seventeentiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MediaPlayer player;

    @Test
    public void listsTwentyTracksAndTapOpensPlayerOnOne() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(20, main.listLagu.getCount());
        assertEquals("12. Kita", main.listLagu.getItemAtPosition(11));

        main.listLagu.performItemClick(null, 11, 11);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("12. Kita", detail.txt_nama_huruf.getText().toString());
        assertEquals(R.raw.kita12, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
    }
}
