/*
 * Exit screen with three buttons: share the app, rate it, or leave. Share sends plain text made of
 * a string resource plus a store link to any app that accepts ACTION_SEND. Rate opens the same
 * link with ACTION_VIEW. Exit finishes this screen and the main screen together.
 */
package com.lantalia.seventeentiga;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {
    private Button share, exit, rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exit);

        share = findViewById(R.id.id_cancel);
        exit = findViewById(R.id.id_exit);
        rate = findViewById(R.id.id_rate);

        // The share button (id_cancel) sends the share text plus the store link as plain text.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The store link is added directly after the shareit text, with no separator.
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareit) +"https://play.google.com/store/apps/details?id=com.example.sheila");
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // MainActivity.fa is a static reference to the main activity; finishing it as well
                // closes both screens at once.
                MainActivity.fa.finish();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoUrl("https://play.google.com/store/apps/details?id=com.example.sheila");
            }
        });
    }

    /**
     * Opens the URI with whichever app handles ACTION_VIEW for it, such as a browser or the store
     * app.
     */
    void gotoUrl(String s) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
    }
}
