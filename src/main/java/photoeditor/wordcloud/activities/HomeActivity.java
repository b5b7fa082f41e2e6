/*
 * Launcher screen with two buttons, one opening the word list editor and one opening the gallery
 * of saved images; it only starts them and keeps no state of its own.
 */
package photoeditor.wordcloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import photoeditor.wordcloud.R;

/**
 * Launcher screen. The screens it starts close back to it when sharing ends with Home.
 */
public class HomeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity rather than for a result, so this screen stays under
                // the new one and is where the user comes back to.
                startActivity(new Intent(HomeActivity.this, TagActivity.class));
            }
        });
        findViewById(R.id.btn_creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, CreationActivity.class));
            }
        });
    }
}
