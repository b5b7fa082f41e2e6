/*
 * Shows the images saved in the external-storage folder named after the app in a grid, and opens
 * ShareActivity for the tapped image with its absolute path as the "path" extra. The list is read
 * once in onCreate, so files saved later appear only when the activity is created again. When
 * ShareActivity returns RESULT_OK for request 1000, this screen passes RESULT_OK to its own caller
 * and finishes.
 */
package photoeditor.wordcloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import photoeditor.wordcloud.R;
import photoeditor.wordcloud.adapter.CreationAdapter;

public class CreationActivity  extends AppCompatActivity {
    private ImageView img_back;
    public CreationAdapter creationAdapter;
    private GridView grid_photos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        img_back =(ImageView) findViewById(R.id.img_back);
        // Dims the back button to half opacity while pressed and restores it on release, calling
        // performClick so the click listener runs finish.
        img_back.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.setAlpha(1f);
                        view.performClick();
                        break;
                }
                return false;
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        grid_photos = (GridView)findViewById(R.id.grid_photos);
        // The path list is built once here; grid positions index into it.
        creationAdapter = new CreationAdapter(getAllCreationFiles(),this);
        grid_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("qqqq" , "path"+creationAdapter.getItem(position));
                Intent it =new Intent(CreationActivity.this, ShareActivity.class);
                // ShareActivity reads the path under the "path" key; request code 1000 is matched
                // in onActivityResult.
                it.putExtra("path",(String) creationAdapter.getItem(position));
                startActivityForResult(it,1000);
            }
        });
        grid_photos.setAdapter(creationAdapter);

    }

    /**
     * Collects absolute paths of the entries in the R.string.app_name folder at the
     * external-storage root, the folder MainActivity.saveImage writes to. listFiles returns null
     * when the folder is missing or unreadable, which gives an empty list and an empty grid.
     * Entries keep the order listFiles returns, which is not sorted.
     */
    private ArrayList<String> getAllCreationFiles() {
        ArrayList<String> files = new ArrayList<>();
        File path = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        File[] listFile = path.listFiles();

        if (listFile != null) {
            for (File file : listFile) {
                files.add(file.getAbsolutePath());
            }
        }

        return files;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves this screen open.
        if (requestCode == 1000) {
            if(resultCode == Activity.RESULT_OK){
              setResult(Activity.RESULT_OK);
              finish();
            }
        }
    }
}
