/*
 * Covers the profile lifecycle through the UI: creating, listing and opening, editing, renaming
 * and deleting, the app-password check on opening, and the round trip of a configuration through
 * storage. save writes a profile's file directly, so a test can start with profiles present
 * without going through the creation screen. With no profiles, the list holds a single blank
 * entry, which the assertions compare against.
 */
package com.evdavia.icws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ProfilesTest extends AppHarness {

    private void save(ConfigurationPatrolline cfg) {
        ParametersAndLogic.writeString(cfg.getCFGString(), cfg.nomeProfilo, activity);
    }

    @Test
    public void createSavesTheTypedProfileOnlyWithItsPassword() {
        click(R.id.button_profili);
        click(R.id.button_nuovo_profilo);
        type(R.id.editText_nome_profilo_crea, "cam_per");
        type(R.id.editText_numero_sim_crea, "+39333");
        ((Spinner) activity.findViewById(R.id.spinner_versione_crea)).setSelection(3);
        click(R.id.button_salva_profilo);
        // Without the antitheft password, saving is refused with the fill-fields toast and nothing
        // is written.
        assertToast(R.string.riempire_campi);
        assertEquals(Collections.singletonList(" "), ParametersAndLogic.listProfiles(activity));

        type(R.id.editText_password_antifurto_crea, "4321");
        click(R.id.button_salva_profilo);
        // The profile is stored as one underscore-joined string, and the name typed as cam_per is
        // expected to be saved as camper.
        assertEquals("camper_+39333_4321_0_3__0_0_0_0_0_0_0_0_0_0_0_0_xxxx_xxxx_xxxx_xxxx_xxxx_xxxx",
                ParametersAndLogic.readString("camper", activity));
        assertTrue(screen() instanceof GestioneProfiloFragment);
    }

    @Test
    public void openListsTheProfilesAndLoadsTheChosenOne() {
        click(R.id.button_profili);
        click(R.id.button_seleziona_profilo);
        click(R.id.button_apri_profilo);
        // With no profiles, open stays on the selection screen.
        assertTrue(screen() instanceof SelezionaModificaProfilo);
        back();

        save(profile("auto", 0));
        save(profile("barca", 4));
        click(R.id.button_seleziona_profilo);
        // Two files give two spinner entries, without the blank placeholder.
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinner_profili)).getCount());
        choose("barca");
        click(R.id.button_apri_profilo);
        assertEquals("barca", ParametersAndLogic.cfgStatic.nomeProfilo);
        assertEquals(4, ParametersAndLogic.cfgStatic.version);
        assertTrue(screen() instanceof FunctionMainPage);
    }

    @Test
    public void modifyShowsTheProfileThenReplacesOrDeletesIt() {
        save(profile("auto", 0));
        click(R.id.button_profili);
        click(R.id.button_seleziona_profilo);
        choose("auto");
        click(R.id.button_modifica_profilo);
        assertEquals("3331234567", ((EditText) activity.findViewById(R.id.editText_numero_sim_crea)).getText().toString());

        type(R.id.editText_password_antifurto_crea, "");
        // An emptied password blocks the save, so the old profile remains unchanged.
        click(R.id.button_salva_profilo);
        assertEquals(Arrays.asList("auto"), ParametersAndLogic.listProfiles(activity));

        type(R.id.editText_password_antifurto_crea, "1234");
        type(R.id.editText_nome_profilo_crea, "auto2");
        // Saving under a new name replaces the old file rather than adding a second one.
        click(R.id.button_salva_profilo);
        assertEquals(Arrays.asList("auto2"), ParametersAndLogic.listProfiles(activity));

        click(R.id.button_seleziona_profilo);
        click(R.id.button_modifica_profilo);
        // Deleting from the edit screen leaves only the blank placeholder.
        click(R.id.button_cancella_profilo);
        assertEquals(Collections.singletonList(" "), ParametersAndLogic.listProfiles(activity));
    }

    @Test
    public void theAppPasswordMustMatchToOpen() {
        ConfigurationPatrolline cfg = profile("auto", 0);
        cfg.passwordApp = "segreto";
        cfg.passwordAppIsEnable = 1;
        save(cfg);
        click(R.id.button_profili);
        click(R.id.button_seleziona_profilo);
        type(R.id.editText_password_app_seleziona, "sbagliata");
        // A wrong password shows a toast and stays on the selection screen; the right one opens
        // the function page.
        click(R.id.button_apri_profilo);
        assertToast(R.string.password_errata);
        assertTrue(screen() instanceof SelezionaModificaProfilo);

        type(R.id.editText_password_app_seleziona, "segreto");
        click(R.id.button_apri_profilo);
        assertTrue(screen() instanceof FunctionMainPage);
    }

    @Test
    public void storageGivesBackWhatItWrote() {
        ConfigurationPatrolline cfg = profile("barca", 4);
        cfg.agenda2 = "+39111";
        cfg.kmContatore = 1500;
        ParametersAndLogic.writeNewCFGFile("cfg", cfg, activity);
        // Configurations are compared by their serialized string, first for a named file read
        // back, then for a saved profile loaded into the shared configuration.
        assertEquals(cfg.getCFGString(), ParametersAndLogic.readCFGFile("cfg", null, activity).getCFGString());

        save(cfg);
        ParametersAndLogic.loadProfile(activity, "barca");
        assertEquals(cfg.getCFGString(), ParametersAndLogic.cfgStatic.getCFGString());
    }
}
