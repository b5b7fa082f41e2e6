/*
 * Lets the user build a list of words as deletable chips, starting from a fixed set of
 * suggestions, and hands their texts to MainActivity. The `tags` list and the TagView change
 * together on every add, delete and clear, so a chip's position in the view matches its index in
 * the list. Generating sends the texts as the "tags" extra with request code 1000. When that
 * screen returns RESULT_OK, this one passes RESULT_OK on and closes.
 */
package photoeditor.wordcloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;

import java.util.ArrayList;

import photoeditor.wordcloud.R;

public class TagActivity extends Activity {
    private TagView tag_group;
    public EditText edt_tag;
    public TextView btn_add_tag;
    /**
     * Mirrors the chips in tag_group in the same order. Delete by position and the rebuild on
     * configuration change both rely on that order.
     */
    public ArrayList<Tag> tags = new ArrayList<>();
    /**
     * Filled only by generateTags and reset to null by clearTags.
     */
    public ArrayList<String> tagTexts;
    private TextView txt_generate;
    private ImageView img_back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        setViews();
    }
    private void setViews() {
        // Seed words shown as chips on first open. Each goes through addTag, so they can be
        // deleted like typed ones.
        String tag[] = {"SUFFICIENT", "CONGRATS", "ON", "STRETCHING", "PLAY", "HELLO", "SMILE", "GOOD MORNING", "ME", "SOUL", "TOUCHED", "JOY", "TRANSFORMATION", "HI", "NICE", "UNDERSTANDING", "ADD", "AIM", "UNBELIEVABLE", "WELL", "FEEL", "VICTORIOUS", "KIND", "PICS", "VULNERABILITY", "GOOD", "DAY", "LUCK", "LIFE", "WILLINGNESS", "WORTHINESS", "LOVE", "LIVE", "TEACH", "MIND", "NOBLE", "OPEN", "CLOSE"};
        txt_generate = (TextView) findViewById(R.id.txt_generate);
        txt_generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateTags();
            }
        });

        tag_group = (TagView) findViewById(R.id.tag_group);
        for (String tag_new : tag) {
            addTag(tag_new);
        }

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edt_tag = (EditText) findViewById(R.id.edt_tag);
        edt_tag.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Enables the add button only when the text has a non-blank character, so "  "
                // keeps it off. The listener uses btn_add_tag, which is assigned a few lines
                // below. This works because typing can only happen after setViews has returned.
                if (String.valueOf(s) != null && String.valueOf(s).trim().length() > 0)
                    btn_add_tag.setEnabled(true);
                else
                    btn_add_tag.setEnabled(false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_add_tag = (TextView) findViewById(R.id.btn_add_tag);
        btn_add_tag.setEnabled(false);
        btn_add_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the text untrimmed, as typed. Clearing the field then fires onTextChanged
                // with empty text, which disables the button again.
                addTag(edt_tag.getText().toString());
                edt_tag.setText("");
            }
        });

        tag_group.setOnTagDeleteListener(new TagView.OnTagDeleteListener() {
            @Override
            public void onTagDeleted(final TagView view, final Tag tag, final int position) {

                // Removes from the view and the list at the same index so the two stay aligned.
                view.remove(position);
                tags.remove(position);
            }
        });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the chips from the list when this activity handles the configuration change
        // itself instead of being recreated.
        tag_group.removeAll();
        tag_group.addTags(tags);

    }

    public void generateTags() {
        // With no chips, a toast is shown and nothing is started.
        if (tags != null && tags.size() > 0) {
            tagTexts = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                tagTexts.add(tags.get(i).text);
            }
            Intent intent =new Intent(TagActivity.this,MainActivity.class);
            intent.putStringArrayListExtra("tags",tagTexts);
            // The request code 1000 is matched in onActivityResult.
            startActivityForResult(intent,1000);

        } else {
            Toast.makeText(getApplicationContext(), "Please add tag", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED when the user backs out, leaves this screen
        // open with its chips.
        if(requestCode==1000 && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    public void addTag(String s) {
        Tag tag = new Tag(s);
        // Chips are deletable with text size 12. The list and the view are appended together so
        // their indexes match.
        tag.isDeletable = true;
        tag.tagTextSize = 12;
        tags.add(tag);
        tag_group.addTag(tag);
    }

    public void clearTags(View v) {
        // Resets the texts, the list and the view together, so no stale chip or text survives.
        tagTexts = null;
        tags.clear();
        tag_group.removeAll();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
