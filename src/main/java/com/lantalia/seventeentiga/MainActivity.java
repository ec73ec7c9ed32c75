/*
 * Shows the titles from the daftar_lagu string array, and hands a tapped one to DetailActivity by
 * setting its static sData before starting it, so sData must be set first. A back press opens
 * ExitActivity instead of closing, and the static fa lets that screen finish this one.
 */
package com.lantalia.seventeentiga;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The list of the 20 tracks. Tapping one opens DetailActivity on it; back opens ExitActivity.
 */
public class MainActivity extends AppCompatActivity {
    // ExitActivity's exit button closes this screen through fa.
    public static Activity fa;
    @BindView(R.id.listLagu)
    ListView listLagu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fa = this;

        ButterKnife.bind(this);
        final String[] daftarLagu = getResources().getStringArray(R.array.daftar_lagu);
        listLagu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, daftarLagu));
        listLagu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions start at 0 but ids start at 1: row 11 gives id 12, with the title "12.
                // Kita".
                DetailActivity.sData = new DataModel(daftarLagu[i], i + 1);
                startActivity(new Intent(MainActivity.this, DetailActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays open under ExitActivity.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
