/*
 * Plays one of twenty numbered audio tracks and shows a matching HTML page in a WebView, starting
 * from the item placed in the static sData before launch. onCreate copies sData.id_ into suara and
 * calls putarLagu. putarLagu releases any current player through stopPlaying, creates and starts a
 * new MediaPlayer, and schedules a once-per-second runnable on mHandler. That runnable moves the
 * seek bar, refreshes the time labels and calls nextLagu near the end, so playback runs on and
 * wraps from 20 back to 1. The prev/next buttons step suara with the same wrap-around rule.
 */
package com.lantalia.seventeentiga;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantalia.seventeentiga.Utils.Count;
import com.startapp.sdk.adsbase.StartAppAd;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener{
    public static String judul;
    /**
     * Set by the launching screen before this activity starts; onCreate reads its name and id_
     * directly, so it must be non-null by then.
     */
    public static DataModel sData;
    @BindView(R.id.weblirik)
    WebView wv;
    @BindView(R.id.txt_nama_huruf)
    TextView txt_nama_huruf;
    @BindView(R.id.seekBar)
    SeekBar sb;
    @BindView(R.id.imageButton)
    ImageButton imageButton;
    @BindView(R.id.btn_next)
    ImageButton btn_next;
    @BindView(R.id.btn_prev)
    ImageButton btn_prev;
    /**
     * Current track number; putarLagu has a branch for each value from 1 to 20.
     */
    int suara;

    @BindView(R.id.txtCurrentDurasi) TextView txtCurrentDurasi;
    @BindView(R.id.txtDurasi) TextView txtDurasi;

    private MediaPlayer mPlayer;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Upper bound for the wrap-around in the prev, next and auto-advance logic.
     */
    int jumlahlagu=20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.app_name));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                stopPlaying();
                finish();
            }
        });

        getIntent();
        // Title and track number come from the static sData rather than from intent extras.
        judul=sData.name;
        suara=sData.id_;
        txt_nama_huruf.setText(judul);

        mHandler = new Handler();

        imageButton.setOnClickListener(this);
        imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
        btn_prev.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // b is true only for user drags, so the runnable's own setProgress calls do not
                // seek. Progress is in seconds, so a drag to 75 seeks to 75000 ms.
                if(mPlayer!=null && b){
                    mPlayer.seekTo(i*1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        putarLagu();
    }



    @Override
    public void onClick(View view) {
        if (view==imageButton) { //toggle play/pause
            if (mPlayer.isPlaying()) {
                if (mPlayer != null) {
                    mPlayer.pause();
                    imageButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                }
            } else {
                if (mPlayer != null) {
                    mPlayer.start();
                    imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                }
            }

        }else if(view==btn_prev){
            if(!mPlayer.isPlaying()) {
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }
            // Wraps backwards: track 1 goes to 20, and track 7 goes to 6.
            if(suara<=1){
                suara=jumlahlagu;
                putarLagu();
            }else if(suara>1 && suara<=jumlahlagu){
                suara=suara-1;
                putarLagu();
            }
        }else if(view==btn_next){
            if(!mPlayer.isPlaying()) {
                imageButton.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
            }
            // Wraps forwards: track 20 goes to 1, and track 7 goes to 8.
            if(suara>=jumlahlagu){
                suara=1;
                putarLagu();
            }else if(suara>=1 && suara<jumlahlagu){
                suara=suara+1;
                putarLagu();
            }
        }
    }




    private void putarLagu(){
        // Stops the old player and its update runnable first, so only one player and one runnable
        // are active at a time.
        stopPlaying();
        if(suara==1){
            mPlayer = MediaPlayer.create(this, R.raw.dan1);
            txt_nama_huruf.setText("1. Dan");
            wv.loadUrl("file:///android_asset/sheila1.html");
        }else if(suara==2){
            mPlayer = MediaPlayer.create(this, R.raw.shepia2);
            txt_nama_huruf.setText("2. Sephia");
            wv.loadUrl("file:///android_asset/sheila2.html");
        }else if(suara==3){
            mPlayer = MediaPlayer.create(this, R.raw.haribersamanya3);
            txt_nama_huruf.setText("3. Hari Bersamanya");
            wv.loadUrl("file:///android_asset/sheila3.html");
        }else if(suara==4){
            mPlayer = MediaPlayer.create(this, R.raw.seberapapantas4);
            txt_nama_huruf.setText("4. Seberapa Pantas");
            wv.loadUrl("file:///android_asset/sheila4.html");
        }else if(suara==6){
            mPlayer = MediaPlayer.create(this, R.raw.pemujarahasia6);
            txt_nama_huruf.setText("6. Pemuja Rahasia");
            wv.loadUrl("file:///android_asset/sheila6.html");
        }else if(suara==7){
            mPlayer = MediaPlayer.create(this, R.raw.bilakautak7);
            txt_nama_huruf.setText("7. Bila Kau tak Disampingku");
            wv.loadUrl("file:///android_asset/sheila7.html");
        }else if(suara==8){
            mPlayer = MediaPlayer.create(this, R.raw.yang8);
            txt_nama_huruf.setText("8. yang terlewatkan");
            wv.loadUrl("file:///android_asset/sheila8.html");
        }else if(suara==9){
            mPlayer = MediaPlayer.create(this, R.raw.anugrah9);
            txt_nama_huruf.setText("9. Anugerah terindah");
            wv.loadUrl("file:///android_asset/sheila9.html");
        }else if(suara==10){
            mPlayer = MediaPlayer.create(this, R.raw.sahabatsejati10);
            txt_nama_huruf.setText("10. Sahabat Sejati");
            wv.loadUrl("file:///android_asset/sheila10.html");
        }else if(suara==11){
            mPlayer = MediaPlayer.create(this, R.raw.lapangdada11);
            txt_nama_huruf.setText("11. Lapang Dada");
            wv.loadUrl("file:///android_asset/sheila11.html");
        }else if(suara==12){
            mPlayer = MediaPlayer.create(this, R.raw.kita12);
            txt_nama_huruf.setText("12. Kita");
            wv.loadUrl("file:///android_asset/sheila12.html");
        }else if(suara==13){
            mPlayer = MediaPlayer.create(this, R.raw.melompat13);
            txt_nama_huruf.setText("13. Melompat Lebih Tinggi");
            wv.loadUrl("file:///android_asset/sheila13.html");
        }else if(suara==5){
            mPlayer = MediaPlayer.create(this, R.raw.berhentiberharap5);
            txt_nama_huruf.setText("5. Berhenti Berharap");
            wv.loadUrl("file:///android_asset/sheila5.html");
        }else if(suara==14){
            mPlayer = MediaPlayer.create(this, R.raw.kisah14);
            txt_nama_huruf.setText("14. Kisah Klasik");
            wv.loadUrl("file:///android_asset/sheila14.html");
        }else if(suara==15){
            mPlayer = MediaPlayer.create(this, R.raw.jap15);
            txt_nama_huruf.setText("15. Jap");
            wv.loadUrl("file:///android_asset/sheila15.html");
        }else if(suara==16){
            mPlayer = MediaPlayer.create(this, R.raw.ituaku16);
            txt_nama_huruf.setText("16. itu aku");
            wv.loadUrl("file:///android_asset/sheila16.html");
        }else if(suara==17){
            mPlayer = MediaPlayer.create(this, R.raw.mudahsaja17);
            txt_nama_huruf.setText("17. mudah saja");
            wv.loadUrl("file:///android_asset/sheila17.html");
        }else if(suara==18){
            mPlayer = MediaPlayer.create(this, R.raw.buataku18);
            txt_nama_huruf.setText("18. buat aku tersenyum");
            wv.loadUrl("file:///android_asset/sheila18.html");
        }else if(suara==19){
            mPlayer = MediaPlayer.create(this, R.raw.saataku19);
            txt_nama_huruf.setText("19. Saat Aku Lanjut Usia");
            wv.loadUrl("file:///android_asset/sheila19.html");
        }else if(suara==20){
            mPlayer = MediaPlayer.create(this, R.raw.pejantan20);
            txt_nama_huruf.setText("20. pejantan tangguh");
            wv.loadUrl("file:///android_asset/sheila20.html");
        }
        // Starts playback, then fills the time labels and starts the seek-bar updates for the new
        // player.
        mPlayer.start();
        getAudioStats();
        initializeSeekBar();
    }

    @Override
    public void onBackPressed() {
        stopPlaying();
        finish();
        // Count.counter_back is a static counter shared across screens. Every interval_back-th
        // back press shows the StartApp back-press ad and resets the count to 0.
        Count.counter_back++;
        if (Count.counter_back >= Count.interval_back) {
            StartAppAd.onBackPressed(this);
            Count.counter_back = 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and removes the pending runnable before the activity is destroyed.
        stopPlaying();
        super.onDestroy();
    }

    protected void stopPlaying() {
        if (mPlayer != null) {
            mPlayer.stop();
            // Duration is in milliseconds while the bar's max is in seconds, so the value is
            // clamped to the max and the bar shows as full.
            sb.setProgress(mPlayer.getDuration());
            mPlayer.release();
            mPlayer = null;
            if(mHandler!=null){
                // Removing the callback stops the once-per-second loop that initializeSeekBar
                // started.
                mHandler.removeCallbacks(mRunnable);
            }
        }
    }

    protected void getAudioStats() {
        // Both values are in milliseconds; they are formatted as m:ss or h:m:ss for the two
        // labels.
        long dur = mPlayer.getDuration();
        long pos = mPlayer.getCurrentPosition();

        txtCurrentDurasi.setText(milliSecondsToTimer(pos)); //current song
        txtDurasi.setText(milliSecondsToTimer(dur)); //total duration of song
    }

    protected void initializeSeekBar() {
        // Bar units are whole seconds, so a 245000 ms track gives a max of 245.
        sb.setMax(mPlayer.getDuration()/1000); //convert milliseconds to seconds

        // The runnable reposts itself every second until stopPlaying removes it.
        mRunnable = new Runnable() {

            @Override
            public void run() {
                if(mPlayer!=null){
                    int mCurrentPosition = mPlayer.getCurrentPosition() / 1000; //in seconds

                    sb.setProgress(mCurrentPosition);

                    getAudioStats();
                    long dur = mPlayer.getDuration();

                    //go to the next song when the current one is about to end
                    if(dur/1000-1<=mCurrentPosition){
                        nextLagu();
                    }
                }

                // The runnable is rescheduled even when mPlayer is null; only removeCallbacks ends
                // the loop.
                mHandler.postDelayed(mRunnable, 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Same wrap-around as the next button but without changing the play/pause icon, because it is
     * called only while playing.
     */
    private void nextLagu() {
        if(suara>=jumlahlagu){
            suara=1;
            putarLagu();
        }else if(suara>=1 && suara<jumlahlagu){
            suara=suara+1;
            putarLagu();
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and pads only the seconds to two
     * digits. For example, 245000 gives "4:05", and 3725000 gives hours 1, minutes 2, seconds 5,
     * shown as "1:2:05".
     */
    public String milliSecondsToTimer(long milliseconds){
        //initialize date variable
        String finalTimerString="";
        String secondsString="";

        //convert total duration into time
        int hours=(int)(milliseconds/ (1000*60 *60));
        int minutes=(int)((milliseconds% (1000*60 *60))/ (1000*60));
        int seconds=(int)((milliseconds% (1000*60 *60)) % (1000*60) / 1000);

        //add hours if there
        if(hours>0){
            // Hours appear only when nonzero, so tracks under an hour show as m:ss.
            finalTimerString=hours +":";
        }
        //prepending 0 to seconds if it is one digit
        if(seconds<10){
            secondsString ="0" + seconds;
        }else {
            secondsString =""+ seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        //return timer string
        return finalTimerString;
    }

}
