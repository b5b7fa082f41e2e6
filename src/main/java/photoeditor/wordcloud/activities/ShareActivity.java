/*
 * The file path is read once in onCreate and kept in a field, so the share button sends the same
 * file that was decoded for display.
 */
package photoeditor.wordcloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import photoeditor.wordcloud.R;

/**
 * Shows the saved image at the "path" extra and sends it to other apps. Home returns RESULT_OK,
 * which closes the screens that started this one.
 */
public class ShareActivity extends AppCompatActivity {
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.img_share)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // The stream is a file URI built from the same path, and the type stays image/jpeg
                // whatever format the file really has.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result has to be set before finish so that it reaches the caller's
                // onActivityResult.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
