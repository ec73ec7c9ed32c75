/*
 * Drives DetailActivity under Robolectric, opened through MainActivity's list as a user would, and
 * checks its title, lyrics page, sound resource, play state and seek bar. ShadowMediaPlayer is set
 * up before each test so that every source reports durasi milliseconds and the newest player is
 * captured, which lets the assertions read the activity's own player. The tests cover pause
 * toggling, next and previous wrapping at 1 and 20, seeking, the ticking timer, and closing with
 * its back-press count.
 */
package com.lantalia.seventeentiga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.lantalia.seventeentiga.Utils.Count;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private MediaPlayer player;
    /**
     * Change this before buka to change the reported duration; 215000 ms is 3:35.
     */
    private int durasi = 215000;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(durasi, 0));
        // Each new MediaPlayer overwrites player, so the assertions always see the latest one
        // created.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    /** Opens track n as the app does: a tap on its row in MainActivity's list. */
    static DetailActivity buka(int n) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row n-1 holds track n, so the click sets sData to id n.
        main.listLagu.performItemClick(null, n - 1, n - 1);
        // The intent that MainActivity started is replayed into a new DetailActivity, so it opens
        // with the sData just set.
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void assertMemutar(DetailActivity detail, String judul, int raw, int n) {
        assertEquals(judul, detail.txt_nama_huruf.getText().toString());
        assertEquals("file:///android_asset/sheila" + n + ".html", shadowOf(detail.wv).getLastLoadedUrl());
        assertEquals(raw, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertIkon(R.drawable.ic_pause_circle_outline_black_24dp, detail);
    }

    private static void assertIkon(int drawable, DetailActivity detail) {
        assertEquals(drawable, shadowOf(detail.imageButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void opensTappedTrackPlaying() throws Exception {
        DetailActivity detail = buka(3);
        assertMemutar(detail, "3. Hari Bersamanya", R.raw.haribersamanya3, 3);
        detail.getAssets().open("sheila3.html").close();
        assertEquals("3:35", detail.txtDurasi.getText().toString());
        assertEquals("0:00", detail.txtCurrentDurasi.getText().toString());
        // The bar counts seconds: 215000 ms gives a maximum of 215.
        assertEquals(215, detail.sb.getMax());
    }

    @Test
    public void playPauseButtonToggles() {
        DetailActivity detail = buka(5);
        detail.imageButton.performClick();
        assertFalse(player.isPlaying());
        assertIkon(R.drawable.ic_play_arrow_black_24dp, detail);
        detail.imageButton.performClick();
        assertTrue(player.isPlaying());
        assertIkon(R.drawable.ic_pause_circle_outline_black_24dp, detail);
    }

    @Test
    public void nextAndPreviousWrapAround() {
        DetailActivity detail = buka(20);
        // Pausing first shows that next starts playback again even from a paused player.
        detail.imageButton.performClick();
        detail.btn_next.performClick();
        assertMemutar(detail, "1. Dan", R.raw.dan1, 1);
        detail.btn_prev.performClick();
        assertMemutar(detail, "20. pejantan tangguh", R.raw.pejantan20, 20);
        detail.btn_prev.performClick();
        assertMemutar(detail, "19. Saat Aku Lanjut Usia", R.raw.saataku19, 19);
        detail.btn_next.performClick();
        assertMemutar(detail, "20. pejantan tangguh", R.raw.pejantan20, 20);
    }

    @Test
    public void onlyUserDragSeeks() {
        DetailActivity detail = buka(1);
        // Only fromUser true seeks: progress 42 moves the player to 42 × 1000 = 42000 ms.
        shadowOf(detail.sb).getOnSeekBarChangeListener().onProgressChanged(detail.sb, 42, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42000, player.getCurrentPosition());
        // setProgress reports fromUser false, so the position stays at 42000.
        detail.sb.setProgress(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42000, player.getCurrentPosition());
    }

    @Test
    public void tickMovesBarAndPlaysNextNearTheEnd() {
        durasi = 10000;
        DetailActivity detail = buka(20);
        // Idling runs the tick callbacks: after 3 s of a 10 s track, the bar reads 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, detail.sb.getProgress());
        assertEquals("0:03", detail.txtCurrentDurasi.getText().toString());
        assertEquals(R.raw.pejantan20, shadowOf(player).getSourceResId());
        // By 9 s the track is near its end, and track 20 wraps to track 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertMemutar(detail, "1. Dan", R.raw.dan1, 1);
    }

    @Test
    public void toolbarBackStopsAndCloses() {
        DetailActivity detail = buka(2);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // The navigation icon is an ImageButton child of the toolbar, so clicking it is the
        // toolbar back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        // END means the player was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void backPressStopsClosesAndCountsToTheAd() {
        Count.counter_back = 0;
        // counter_back wraps at interval_back: with 3, presses 1, 2 and 3 leave 1, 2 and 0.
        for (int tekan = 1; tekan <= Count.interval_back; tekan++) {
            DetailActivity detail = buka(tekan);
            detail.onBackPressed();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            assertTrue(detail.isFinishing());
            assertEquals(tekan % Count.interval_back, Count.counter_back);
        }
    }

    @Test
    public void timerFormatsHoursMinutesSeconds() {
        DetailActivity detail = buka(1);
        assertEquals("1:05", detail.milliSecondsToTimer(65000));
        // 3725000 ms is 1 h 2 min 5 s; only the seconds are zero padded.
        assertEquals("1:2:05", detail.milliSecondsToTimer(3725000));
    }
}
