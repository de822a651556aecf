/*
 * Drives a Robolectric-built activity for the tests. It reads the GiftCardGenerator preferences,
 * finds a view by its exact visible text and clicks it, or reads a TextView's text by id.
 */
package sellavex.xboxgiftcards;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** What the tests do as a user would: tap a button by its word, read a shown text. */
final class Screens {

    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GiftCardGenerator", Context.MODE_PRIVATE);
    }

    static void click(Activity activity, String word) {
        // Starts at the window's decor view, so any view in the activity's layout can match, but
        // not views inside a dialog's own window.
        View button = find(activity.getWindow().getDecorView(), word);
        if (button == null) {
            throw new AssertionError("no button " + word);
        }
        button.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View view, String word) {
        // The match is exact and case-sensitive on the whole text, so "Video 1" never matches
        // "Video 10".
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order, so when two views show the same word the first
            // in layout order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
