/*
 * Checks that the manifest makes HomeActivity the launcher and that its two buttons start the word
 * list and the gallery.
 */
package photoeditor.wordcloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photoeditor.wordcloud.activities.CreationActivity;
import photoeditor.wordcloud.activities.HomeActivity;
import photoeditor.wordcloud.activities.TagActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void launcherOpensWordListAndGallery() {
        // The launch intent is resolved through the package manager, so this fails if the
        // manifest's launcher entry moves to another activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("photoeditor.wordcloud");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        home.findViewById(R.id.btn_create).performClick();
        // getNextStartedActivity consumes the recorded intent, so the second check sees only the
        // gallery intent.
        assertEquals(TagActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_creations).performClick();
        assertEquals(CreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
