/*
 * Checks each settings screen reached from the drawer on an opened version 0 profile: the command
 * it sends, that the value is saved in the profile file, and that an empty required field stops it
 * with the fill-fields toast and no intent. Drawer positions used here: 0 credit, 2 language, 3
 * unit password, 4 app password, 5 SMS forwarding, 6 service km, 8 roaming, 9 installer.
 */
package com.evdavia.icws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

public class SettingsTest extends AppHarness {

    @Before
    public void openCar() {
        openProfile(profile("auto", 0));
    }

    /** The profile as its file holds it. */
    private ConfigurationPatrolline saved() {
        // Reloading replaces cfgStatic with the file's content, so assertions see what was saved,
        // not what the screen holds in memory.
        ParametersAndLogic.loadProfile(activity, "auto");
        return ParametersAndLogic.cfgStatic;
    }

    private void assertNothingSent() {
        assertToast(R.string.riempire_campi);
        assertNull(nextStarted());
    }

    @Test
    public void unitPasswordIsSentUnderTheOldOneThenStored() {
        drawer(3);
        click(R.id.button_salva_password_antifurto);
        assertNothingSent();
        type(R.id.editText_nuova_password, "9876");
        click(R.id.button_salva_password_antifurto);
        // The command carries the old password in front, then PW= and the new one, and afterwards
        // the file holds the new password.
        assertSms("1234 PW=9876");
        assertEquals("9876", saved().passwordAntifurto);
    }

    @Test
    public void appPasswordIsSavedOnly() {
        drawer(4);
        click(R.id.switch_password_app);
        click(R.id.button_salva_password_app);
        assertNothingSent();
        type(R.id.editText_password_app, "segreto");
        click(R.id.button_salva_password_app);
        // The app password is only stored; its save starts no intent.
        assertNull(nextStarted());
        assertEquals("segreto", saved().passwordApp);
        assertEquals(1, saved().passwordAppIsEnable);
    }

    @Test
    public void smsForwardingAndRoamingFollowTheirSwitches() {
        drawer(5);
        // The switch starts off, so the first click turns it on and the second turns it off.
        click(R.id.switch_trasferimento_sms);
        click(R.id.button_salva_trasferimento_sms);
        assertSms("1234 TS=ON");
        assertEquals(1, saved().trasferimentoSMS);
        click(R.id.switch_trasferimento_sms);
        click(R.id.button_salva_trasferimento_sms);
        assertSms("1234 TS=OFF");
        assertEquals(0, saved().trasferimentoSMS);

        drawer(8);
        click(R.id.switch_roaming);
        click(R.id.button_salva_roaming);
        assertSms("1234 RO=ON");
        assertEquals(1, saved().roamingAttivo);
    }

    @Test
    public void serviceKmIsSentAndShownOnTheFunctionPage() {
        drawer(6);
        click(R.id.switch_service_km);
        click(R.id.button_salva_service);
        assertNothingSent();
        type(R.id.editText_km, "15000");
        click(R.id.button_salva_service);
        assertSms("1234 KM=15000");
        assertEquals(15000, saved().kmContatore);
        back();
        // Back returns to the function page, whose counter label shows the saved km.
        assertEquals("Km 15000", ((TextView) activity.findViewById(R.id.textView_contacKM)).getText().toString());

        drawer(6);
        click(R.id.switch_service_km);
        click(R.id.button_salva_service);
        // Turning the switch off sends KM=0 and clears the enable flag in the file.
        assertSms("1234 KM=0");
        assertEquals(0, saved().impostazioniServiceKmIsEnable);
    }

    @Test
    public void installerSendsItsNumberOrOff() {
        drawer(9);
        click(R.id.switch_installatore);
        type(R.id.editText_numero_installatore, "");
        click(R.id.button_salva_installatore);
        assertNothingSent();
        type(R.id.editText_numero_installatore, "+39444");
        click(R.id.button_salva_installatore);
        assertSms("1234 IN=+39444");
        assertEquals("+39444", saved().numeroInstallatore);
        click(R.id.switch_installatore);
        click(R.id.button_salva_installatore);
        // Switching the installer off sends OFF in place of the number and clears its flag.
        assertSms("1234 IN=OFF");
        assertEquals(0, saved().installatoreAttivo);
    }

    @Test
    public void creditSendsItsCode() {
        drawer(0);
        type(R.id.editText_credito, "");
        click(R.id.button_salva_credito);
        assertNothingSent();
        type(R.id.editText_credito, "*123#");
        click(R.id.button_salva_credito);
        assertSms("1234 CR=*123#");
        assertEquals("*123#", saved().creditstring);
    }

    @Test
    public void languageSwitchesTheAppStrings() {
        drawer(2);
        ListView lingue = activity.findViewById(R.id.listView_lingue);
        lingue.performItemClick(null, 0, 0);
        // Picking a language changes the app's strings at once, saves its index in the profile and
        // restarts MainActivity; position 0 gives "Profili", position 1 gives "Profiles".
        assertEquals("Profili", activity.getString(R.string.profili));
        assertEquals(0, saved().lingua);
        assertEquals(MainActivity.class.getName(),
                nextStarted().getComponent().getClassName());
        lingue.performItemClick(null, 1, 1);
        assertEquals("Profiles", activity.getString(R.string.profili));
        assertEquals(1, saved().lingua);
    }
}
