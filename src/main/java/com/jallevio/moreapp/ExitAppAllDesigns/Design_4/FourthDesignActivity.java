package com.jallevio.moreapp.ExitAppAllDesigns.Design_4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.TagDetailActivity;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Exit screen listing the catalogue's tags; a tag opens TagDetailActivity with that tag's apps;
 * pressing back asks whether to quit.
 */
public class FourthDesignActivity extends AppCompatActivity {

    ListView listTags;
    ArrayList<String> tagIds, tagNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinkedHashMap<String, String> tags = new OurAppDatabaseAdapter(this).getAllTags();
        tagIds = new ArrayList<>(tags.keySet());
        tagNames = new ArrayList<>(tags.values());

        listTags = new ListView(this);
        listTags.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tagNames));
        listTags.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // TagDetailActivity lists the apps of the tag D4CatName and shows D2BottomMenu as its title.
                CommonArray.D4CatName = tagIds.get(position);
                CommonArray.D2BottomMenu = tagNames.get(position);
                startActivity(new Intent(FourthDesignActivity.this, TagDetailActivity.class));
                overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        });
        setContentView(listTags);
    }

    @Override
    public void onBackPressed() {
        askToQuit(this);
    }

    /**
     * Asks whether to quit: yes ends the app, no finishes the screen.
     */
    public static void askToQuit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finishAffinity();
                        System.exit(0);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }
}
