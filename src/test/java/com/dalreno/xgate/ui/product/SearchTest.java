/*
 * Drives the search screen and the results screen under Robolectric, reading lists by their
 * adapter item counts and by the text their rows show. Each test opens SearchActivity from a bare
 * host activity and then picks a suggestion, taps a hot chip or types a keyword and presses Enter.
 * It then opens a fresh search screen to read the history list the earlier search should have
 * updated. textOf and tap share one text format, where each visible non-empty TextView adds its
 * text and a newline, so tap matches a row only when its whole visible text is the single given
 * label.
 */
package com.dalreno.xgate.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalreno.xgate.AppRun;
import com.dalreno.xgate.R;
import com.dalreno.xgate.data.cache.CatalogCache;
import com.dalreno.xgate.ui.activity.ProductSearchActivity;
import com.dalreno.xgate.ui.activity.SearchActivity;
import com.dalreno.xgate.ui.adapter.CategoryTabAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** SearchActivity (suggestions, category chips, history) and its results in ProductSearchActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * One plain activity, built through create, start and resume, is the starting context for
     * every openSearch call within a test; JUnit makes a new test instance, and so a new host, for
     * each test method.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Counts the adapter's items rather than the laid-out children, so rows that are off screen or
     * not yet laid out still count; a missing adapter or a view that is not a RecyclerView throws.
     */
    static int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** The texts a view shows, one a line. */
    static String textOf(View view) {
        // A view that is invisible or gone adds nothing, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // TextView is checked before ViewGroup, so a TextView subclass is never walked as a group;
        // for example, a row with one TextView showing Chanel and one empty TextView yields
        // "Chanel\n".
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + "\n" : "";
        StringBuilder out = new StringBuilder();
        // Views that are neither TextViews nor groups, such as images, add nothing.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(textOf(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** Taps the row of the list that shows exactly this text. */
    static void tap(RecyclerView list, String text) {
        // Runs pending main-looper work first so the list has bound and laid out its rows; only
        // attached children are searched, so a row that is not laid out cannot be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Whole-text equality: a row showing Chanel plus a second non-empty line does not
            // match "Chanel".
            if (textOf(row).equals(text + "\n")) {
                row.performClick();
                return;
            }
        }
        // Fails the test, naming the label, when no visible row matches.
        throw new AssertionError("no row " + text);
    }

    /**
     * Starts the search screen from the shared host and takes it through AppRun.next; tests call
     * it again after a search to read the history that a newly opened screen shows.
     */
    SearchActivity openSearch() {
        SearchActivity.start(host);
        return AppRun.next(host, SearchActivity.class);
    }

    @Test
    public void suggestionPickSearchesAndIsRemembered() throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.edit_search)).setText("chan");
        // Typing fills suggestions asynchronously, so the test waits until the application's
        // latest popup window exists and is showing, because the suggestion list lives there.
        AppRun.waitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        // The popup's content view, not the activity, holds the suggestion RecyclerView with id
        // recycle.
        RecyclerView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycle);
        tap(suggestions, "Chanel");

        ProductSearchActivity results = AppRun.next(search, ProductSearchActivity.class);
        // The results list loads asynchronously; five items is the count this keyword is expected
        // to return.
        AppRun.waitUntil(() -> rows(results, R.id.recycler) == 5);
        System.out.println("--- search Chanel ---\n" + AppRun.screenText(results));
        // Picking a suggestion finishes the search screen.
        assertTrue(search.isFinishing());

        SearchActivity again = openSearch();
        // History lists the newest keyword first, so the picked suggestion must lead it.
        assertTrue(textOf(again.findViewById(R.id.recycle_history)).startsWith("Chanel\n"));
    }

    @Test
    public void categoryChipSearchesAndHistoryClears() throws Exception {
        // Category loading fills CatalogCache; the test waits for its first-level list before
        // opening search and then expects exactly four hot chips.
        new CategoryTabAdapter(host).loadCategories();
        AppRun.waitUntil(() -> CatalogCache.getInstance().getCate1List() != null);
        SearchActivity search = openSearch();
        assertEquals(4, rows(search, R.id.recycle_hot));
        tap(search.findViewById(R.id.recycle_hot), "彩妆");
        ProductSearchActivity results = AppRun.next(search, ProductSearchActivity.class);
        AppRun.waitUntil(() -> rows(results, R.id.recycler) == 6);

        SearchActivity again = openSearch();
        System.out.println("--- search screen after a chip ---\n" + AppRun.screenText(again));
        // After a chip search, the history text begins with the chip's label followed by a 分类
        // line.
        assertTrue(textOf(again.findViewById(R.id.recycle_history)).startsWith("彩妆\n分类\n"));
        again.findViewById(R.id.btn_clear).performClick();
        // Clearing asks for confirmation, and the ok button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The list is empty at once and also on a newly opened search screen, so the clear reaches
        // the stored history as well.
        assertEquals(0, rows(again, R.id.recycle_history));
        assertEquals(0, rows(openSearch(), R.id.recycle_history));
    }

    /**
     * Sets the text and then sends a full Enter press, down and then up, through the editor's key
     * dispatch.
     */
    static void enter(Activity a, String text) {
        EditText edit = a.findViewById(R.id.edit_search);
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void blankEnterSearchesNothingANewKeywordReloadsTheResults() throws Exception {
        SearchActivity search = openSearch();
        enter(search, "");
        // An empty keyword starts no activity.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        enter(search, "Chanel");
        ProductSearchActivity results = AppRun.next(search, ProductSearchActivity.class);
        AppRun.waitUntil(() -> rows(results, R.id.recycler) == 5);

        // On the results screen, a blank Enter is ignored and a new keyword reloads the same
        // screen's list from five items to four.
        enter(results, "");
        enter(results, "兰蔻");
        AppRun.waitUntil(() -> rows(results, R.id.recycler) == 4);
        assertTrue(textOf(openSearch().findViewById(R.id.recycle_history)).startsWith("兰蔻\nChanel\n"));
        enter(results, "Chanel");                                 // searched again: moves up, kept once
        String history = textOf(openSearch().findViewById(R.id.recycle_history));
        assertTrue(history.startsWith("Chanel\n兰蔻\n"));
        // indexOf equals lastIndexOf only when the line occurs once, so searching a keyword again
        // moves it to the top instead of adding a duplicate.
        assertEquals(history.indexOf("Chanel\n"), history.lastIndexOf("Chanel\n"));
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() throws Exception {
        // Opens results directly for the keyword e, with both other arguments empty.
        ProductSearchActivity.startWithSearch(host, "e", "", "");
        ProductSearchActivity results = AppRun.next(host, ProductSearchActivity.class);
        // The first page holds ten items.
        AppRun.waitUntil(() -> rows(results, R.id.recycler) == 10);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) results.findViewById(R.id.recycler)).scrollBy(0, 100000);
        View spring = results.findViewById(R.id.spring_view);
        long t = SystemClock.uptimeMillis();
        // A down at y 300, a move to y 100 and an up, all sharing one down time, make a single
        // pull-up gesture on the spring view; the list must then reach twenty, a second page of
        // ten.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        AppRun.waitUntil(() -> rows(results, R.id.recycler) == 20);
    }
}
