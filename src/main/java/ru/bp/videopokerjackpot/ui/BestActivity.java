/*
 * Screen built from activity_best that starts a PlayerRequestTask with code 4 as soon as it is
 * created, and gives the progress overlay a LayoutClickListener with the same code.
 */
package ru.bp.videopokerjackpot.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.LayoutClickListener;
import app.tasks.PlayerRequestTask;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.adapters.AdapterBest;

public class BestActivity extends AppCompatActivity {

    public ListView listView;
    public AdapterBest bestAdapter;
    public LinearLayout progressLayout;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best);

        // get reference
        listView = findViewById(R.id.listView);
        progressLayout = findViewById(R.id.linearLayoutProgressBar);

        progressLayout.setOnClickListener(
                new LayoutClickListener(4, BestActivity.this));

        // request
        new PlayerRequestTask(this, 4).execute(new String[0]);
    }
}
