/*
 * Covers the word list screen: its 38 starting words, an add button that is enabled only for
 * non-blank text, deleting a chip, surviving a rotation, and passing the words to the cloud screen
 * as the "tags" string list. The second test empties the list and checks that generating is
 * refused.
 */
package photoeditor.wordcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import photoeditor.wordcloud.activities.MainActivity;
import photoeditor.wordcloud.activities.TagActivity;

@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {
    private static String chipText(ViewGroup group, int i) {
        // Each chip is a group whose first child is the word's text view.
        return ((TextView) ((ViewGroup) group.getChildAt(i)).getChildAt(0)).getText().toString();
    }

    @Test
    public void editsWordsAndGeneratesCloud() {
        ActivityController<TagActivity> controller = Robolectric.buildActivity(TagActivity.class).setup();
        TagActivity activity = controller.get();
        ViewGroup group = (ViewGroup) activity.findViewById(R.id.tag_group);
        assertEquals(38, group.getChildCount());
        assertEquals("SUFFICIENT", chipText(group, 0));

        // Whitespace alone counts as empty, so the add button stays disabled.
        activity.edt_tag.setText("   ");
        assertFalse(activity.btn_add_tag.isEnabled());
        activity.edt_tag.setText("ocean");
        assertTrue(activity.btn_add_tag.isEnabled());
        activity.btn_add_tag.performClick();
        assertEquals(39, activity.tags.size());
        // New words go to the end of the list.
        assertEquals("ocean", chipText(group, 38));

        // The delete mark of the second chip removes "CONGRATS" from the screen and from `tags`.
        ((ViewGroup) group.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(38, group.getChildCount());
        assertEquals("ON", chipText(group, 1));
        // The deletion moves the following words up both on screen and in the tags list, so the
        // two stay in step by index.
        assertEquals("ON", activity.tags.get(1).text);

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The same activity object must survive the change, so the edited list of 38 ending in
        // ocean is kept rather than rebuilt from the defaults.
        controller.configurationChange(landscape);
        assertTrue(activity == controller.get());
        assertEquals(38, group.getChildCount());
        assertEquals("ocean", chipText(group, 37));

        activity.findViewById(R.id.txt_generate).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<String> words = started.getStringArrayListExtra("tags");
        // The words are sent in screen order, with the added word and without the deleted one.
        assertEquals(38, words.size());
        assertEquals("ocean", words.get(37));
        // Home on the share screen closes this screen too.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearEmptiesListAndGenerateAsksForWords() {
        TagActivity activity = Robolectric.buildActivity(TagActivity.class).setup().get();
        ArrayList<View> clear = new ArrayList<>();
        // The clear button is found by its visible text rather than by an id.
        activity.getWindow().getDecorView().findViewsWithText(clear, "Clear", View.FIND_VIEWS_WITH_TEXT);
        clear.get(0).performClick();
        assertEquals(0, activity.tags.size());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.tag_group)).getChildCount());

        activity.findViewById(R.id.txt_generate).performClick();
        // An empty list must show a toast and start nothing.
        assertEquals("Please add tag", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
