/*
 * Base class for the UI tests. Before each test it resets the shared static fields, registers an
 * activity for ACTION_SENDTO with the smsto scheme, and starts MainActivity. Helpers drive the
 * screen the way a user would, and click, drawer, back and home drain the main looper afterwards
 * so fragment transactions and posted work settle before the next assertion. Started intents are
 * read one at a time and each read consumes it, so a test must check its messages in the order
 * they were sent.
 */
package com.evdavia.icws;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The shared setup: fresh static state, an SMS app to receive ACTION_SENDTO, MainActivity started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected MainActivity activity;

    @Before
    public void startApp() {
        // These fields are static and outlive each activity, so without this reset a profile or
        // page index left by one test would carry into the next.
        ParametersAndLogic.cfgStatic = new ConfigurationPatrolline();
        ParametersAndLogic.pageIndex = -1;
        ParametersAndLogic.isHome = false;
        ParametersAndLogic.editingProfile = false;
        ParametersAndLogic.showNotification = false;
        ParametersAndLogic.periodo = 0;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName smsApp = new ComponentName("org.sms", "org.sms.Compose");
        pm.addActivityIfNotPresent(smsApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("smsto");
        try {
            // The checked exception from adding the filter becomes an AssertionError, so setup
            // fails instead of the test running without an SMS target.
            pm.addIntentFilterForActivity(smsApp, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops intents started during startup, so nextStarted returns only what the test itself
        // causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Types the text a key at a time, through the field's input filters. */
    protected void type(int id, String text) {
        EditText field = activity.findViewById(id);
        // Clearing first makes the field hold exactly the given text; an empty string leaves it
        // empty, which tests use to reach the missing-field path.
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    protected void drawer(int position) {
        // The position is passed both as the row position and as its id.
        activity.mNavigationDrawerFragment.mDrawerListView.performItemClick(null, position, position);
        idle();
    }

    protected void back() {
        activity.onBackPressed();
        idle();
    }

    protected Intent nextStarted() {
        // Robolectric removes the intent it returns; null means nothing else was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected void home() {
        activity.getActionBar().getCustomView().findViewById(R.id.icon).performClick();
        idle();
    }

    protected void choose(String profileName) {
        Spinner profili = activity.findViewById(R.id.spinner_profili);
        // indexOf gives -1 for a name that is not listed. There is no idle here, because the
        // selection only has to be set before the next click, which idles.
        profili.setSelection(ParametersAndLogic.listProfiles(activity).indexOf(profileName));
    }

    protected Object screen() {
        // Tests identify the current screen by this fragment's class.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Saves the profile and opens it as a user does: Home, Profiles, Select, Open. */
    protected void openProfile(ConfigurationPatrolline cfg) {
        // The file is written before navigating so that the profile spinner lists it when the
        // selection screen is built.
        ParametersAndLogic.writeString(cfg.getCFGString(), cfg.nomeProfilo, activity);
        click(R.id.button_profili);
        click(R.id.button_seleziona_profilo);
        choose(cfg.nomeProfilo);
        click(R.id.button_apri_profilo);
    }

    /**
     * Every profile made here shares this SIM number and the password 1234, so the expected
     * commands begin with "1234 " and the SMS target is always this number.
     */
    protected static ConfigurationPatrolline profile(String name, int version) {
        ConfigurationPatrolline cfg = new ConfigurationPatrolline();
        cfg.nomeProfilo = name;
        cfg.numeroSim = "3331234567";
        cfg.passwordAntifurto = "1234";
        cfg.version = version;
        return cfg;
    }

    protected void assertToast(int resId) {
        // The app's toasts carry a leading space, so the expected text gets one too.
        assertEquals(" " + activity.getString(resId), ShadowToast.getTextOfLatestToast());
    }

    /** Asserts that the next started activity is the SMS app, sent to the unit with this text. */
    protected void assertSms(String body) {
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The recipient comes from the shared configuration at assertion time, so it follows
        // whichever profile is currently open.
        assertEquals("smsto:" + ParametersAndLogic.cfgStatic.numeroSim, sent.getDataString());
        assertEquals(body, sent.getStringExtra("sms_body"));
    }
}
