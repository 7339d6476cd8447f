/*
 * Checks how the app moves between screens: the first screen and its permission request, the
 * drawer opened from the action bar, the home icon, the back stack through the profile pages, back
 * from drawer screens, the manual's page controls, and the screens each profile version gets. Each
 * screen is identified by the class of the fragment in the main container.
 */
package com.evdavia.icws;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NavigationTest extends AppHarness {

    private boolean drawerOpen() {
        return activity.mNavigationDrawerFragment.isDrawerOpen();
    }

    @Test
    public void startsOnHomeWithTheDrawerClosedAndAsksForSmsAndCalls() {
        assertTrue(screen() instanceof HomeFragment);
        assertFalse(drawerOpen());
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Once call permission is granted, a fresh activity asks for SMS first; only the first
        // requested permission is checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void settingsButtonOpensTheDrawerAndAnEntryOpensItsScreen() {
        ((ViewGroup) activity.getActionBar().getCustomView()).getChildAt(2).performClick();
        assertTrue(drawerOpen());
        drawer(1);
        assertTrue(screen() instanceof AgendaFragment);
        assertFalse(drawerOpen());
    }

    @Test
    public void actionBarIconGoesHome() {
        drawer(3);
        home();
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void backRetracesTheProfilePagesThenLeavesFromHome() {
        openProfile(profile("auto", 0));
        assertTrue(screen() instanceof FunctionMainPage);
        back();
        assertTrue(screen() instanceof SelezionaModificaProfilo);
        back();
        assertTrue(screen() instanceof GestioneProfiloFragment);
        back();
        assertTrue(screen() instanceof HomeFragment);
        // Back on home is expected to move the task to the background instead of finishing it;
        // before that last press the task is still in front.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        back();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void backFromADrawerScreenGoesToTheProfileOrToItsChoice() {
        // With no profile open, back from a drawer screen lands on the profile choice; with a
        // profile open it returns to the function page.
        drawer(8);
        back();
        assertTrue(screen() instanceof SelezionaModificaProfilo);

        home();
        openProfile(profile("auto", 0));
        drawer(8);
        back();
        assertTrue(screen() instanceof FunctionMainPage);
    }

    @Test
    public void manualPagesWithItsButtonsAndBarAndStopsAtItsEnds() {
        click(R.id.button_manuale);
        PdfFragment manual = (PdfFragment) screen();
        SeekBar bar = activity.findViewById(R.id.seekBar_manual);
        // Back on the first page stays at 0.
        click(R.id.button_page_back);
        assertEquals(0, manual.pageIndex);
        // From page 0, 31 clicks would pass 29 if unclamped, so the index and the bar are expected
        // to stop at 29, the last page.
        for (int i = 0; i < 31; i++) {
            click(R.id.button_page_next);
        }
        assertEquals(29, manual.pageIndex);
        assertEquals(29, bar.getProgress());
        click(R.id.button_page_back);
        assertEquals(28, manual.pageIndex);

        bar.setProgress(5);
        // The bar only moves the page on stop-tracking, which the test calls itself.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(5, manual.pageIndex);
    }

    @Test
    public void theScreensOpenForACamperAndABoat() {
        openProfile(profile("camper", 3));
        click(R.id.button_funzione_accensione_motore);
        assertTrue(screen() instanceof FunzioneAccensioneMotoreFragment);
        // Each pass opens a new profile named v3 or v4 with that version and checks its alarm,
        // phone book and temperature screens.
        for (int version = 3; version <= 4; version++) {
            home();
            openProfile(profile("v" + version, version));
            click(R.id.button_stato_allarme);
            assertTrue(screen() instanceof StatoAllarmeFragment);
            drawer(1);
            assertTrue(screen() instanceof AgendaFragment);
            drawer(7);
            assertNotNull(activity.findViewById(R.id.seekbar_freddo));
        }
    }

    @Test
    public void temperatureIsDisabledForAMotorbike() {
        openProfile(profile("moto", 1));
        drawer(7);
        assertTrue(screen() instanceof RangeTemperaturaFragment);
        // For version 1 the temperature screen still opens, but it has no cold bar.
        assertNull(activity.findViewById(R.id.seekbar_freddo));
    }
}
