/*
 * Lists one selectable item per MainTabActivity.TAB_TITLES entry. The next button opens
 * MainTabActivity at the chosen item's index and finishes this screen.
 */
package com.quararex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararex.adapter.ChoseAdapter;
import com.quararex.bean.ChoseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose screen after the consent: the user picks the section the main screen opens on.
 */
public class ChoseActivity extends AppCompatActivity {

    /**
     * Built in TAB_TITLES order, so an item's index is the index of its tab.
     */
    private final List<ChoseItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose);
        for (String title : MainTabActivity.TAB_TITLES) {
            items.add(new ChoseItem(title));
        }
        ChoseAdapter adapter = new ChoseAdapter();
        // The adapter works on this same list, so the selection flags it sets are read here when
        // the button is pressed.
        adapter.setData(items);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.next_button).setOnClickListener(v -> {
            // With nothing chosen, a short toast shows and the screen stays.
            if (!adapter.hasSelection()) {
                Toast.makeText(this, "请先选择一项", Toast.LENGTH_SHORT).show();
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    Intent intent = new Intent(this, MainTabActivity.class);
                    // The item's index goes to the main screen, e.g. the third item sends 2.
                    intent.putExtra(MainTabActivity.EXTRA_TAB, i);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
