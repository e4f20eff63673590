package com.torvotra.yms;

import static com.torvotra.yms.AppStartTest.next;
import static com.torvotra.yms.AppTestSupport.click;
import static com.torvotra.yms.AppTestSupport.waitFor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvotra.gwt3.common.support.UserPreferences;
import com.torvotra.gwt3.main.MainActivity;
import com.torvotra.gwt3.personInfo.SHLoginActivity;
import com.torvotra.yms.main.SHSelectSystemActivity;

import org.robolectric.Robolectric;

import java.util.function.Predicate;

/**
 * Reaching the office system's screens and finding views in their lists, for the announcement,
 * viewer and education tests.
 */
class GwtScreens {

    /** Signs in to the office system and taps the app grid's entry. */
    static <T extends Activity> T openFromGrid(String account, String entry, Class<T> screen) throws Exception {
        return openFromGrid(signIn(account), entry, screen);
    }

    /** Signs in at the launcher and taps 办公系统; the office home it opens. */
    static MainActivity officeFromLauncher(String account) throws Exception {
        SHSelectSystemActivity choice = next(AppStartTest.signIn(account, "abc12345"), SHSelectSystemActivity.class);
        click(choice.findViewById(R.id.rl_gwt));
        return next(choice, MainActivity.class);
    }

    /** Signs in at the launcher, picks the office system and, once it has signed in, taps the app grid's entry. */
    static <T extends Activity> T openFromLauncher(String account, String entry, Class<T> screen) throws Exception {
        MainActivity home = officeFromLauncher(account);
        waitFor(() -> UserPreferences.getInstance().getToken(home) != null);
        return openFromGrid(home, entry, screen);
    }

    private static <T extends Activity> T openFromGrid(MainActivity home, String entry, Class<T> screen) throws Exception {
        click(home.findViewById(R.id.ly_second));
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        click(itemWithText(grid, entry));
        return next(home, screen);
    }

    /** Signs in through the office login screen; the home screen it opens. */
    static MainActivity signIn(String account) throws Exception {
        SHLoginActivity login = Robolectric.buildActivity(SHLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.m_username)).setText(account);
        ((EditText) login.findViewById(R.id.m_password)).setText("abc12345");
        click(login.findViewById(R.id.m_login));
        return next(login, MainActivity.class);
    }

    /** The list row that shows the text, scrolled into view. */
    static View itemWithText(RecyclerView list, String text) {
        return row(list, v -> screenTextOf(v).contains(text));
    }

    /** The view of this id in the list's rows, scrolled into view. */
    static View inList(RecyclerView list, int id) {
        return row(list, v -> v.findViewById(id) != null).findViewById(id);
    }

    static View row(RecyclerView list, Predicate<View> match) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && match.test(holder.itemView)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no matching row");
    }

    static String screenTextOf(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(screenTextOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The view in the row that shows exactly this text. */
    static View viewWithText(View item, String text) {
        if (item instanceof TextView && ((TextView) item).getText().toString().equals(text)) {
            return item;
        }
        for (int i = 0; item instanceof ViewGroup && i < ((ViewGroup) item).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) item).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
