/*
 * Exercises the function screens of an opened profile by clicking their buttons and checking the
 * SMS, dial or notification each one produces. The profile version chooses both the screen a
 * button opens and the command syntax. Version 0 uses space-separated commands such as "1234 ST?",
 * version 2 uses a hash-separated form such as "loc#1234", and in version 1 the same button can
 * open a different screen. Because each assertSms consumes the next started intent, the asserts
 * must follow the order of the clicks.
 */
package com.evdavia.icws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import com.edmodo.rangebar.RangeBar;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FunctionsTest extends AppHarness {

    @Test
    public void functionPageOfACar() {
        openProfile(profile("auto", 0));
        // On version 0 the info and battery buttons send queries, while the call button opens the
        // dialer on the SIM number instead of sending.
        click(R.id.button_info_auto);
        assertSms("1234 ST?");
        click(R.id.button_battery_sotto);
        assertSms("1234 AX?");
        click(R.id.button_call_car);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:3331234567", call.getDataString());

        click(R.id.button_engineButtonMenu);
        assertTrue(screen() instanceof EngineFunctionFragment);
        // Back returns to the function page so that the next button is found there.
        back();
        click(R.id.button_funzione_accensione_motore);
        assertTrue(screen() instanceof FunzioneAccensioneMotoreFragment);
    }

    @Test
    public void functionPageOfAGpsBikeAndOfAMotorbike() {
        openProfile(profile("bici", 2));
        // On version 2 the engine-menu button sends a location request instead of opening a
        // screen.
        click(R.id.button_engineButtonMenu);
        assertSms("loc#1234");

        // Home is needed before opening another profile, because openProfile starts from the home
        // screen's profile button.
        home();
        openProfile(profile("moto", 1));
        click(R.id.button_gps);
        assertSms("1234 GPS?");
        click(R.id.button_battery_sotto);
        assertTrue(screen() instanceof FunzioneSirenaFragment);
    }

    @Test
    public void engineBlockAndSirenCommands() {
        openProfile(profile("auto", 0));
        click(R.id.button_engineButtonMenu);
        click(R.id.button_comando_on);
        assertSms("1234 BM=ON");
        assertToast(R.string.OK);
        click(R.id.button_comando_off);
        assertSms("1234 BM=OFF");
        click(R.id.button_comando_info);
        assertSms("1234 BM?");

        home();
        openProfile(profile("moto", 1));
        click(R.id.button_battery_sotto);
        // The siren screen reuses the on, off and info button ids of the engine block screen but
        // sends SI commands.
        click(R.id.button_comando_on);
        assertSms("1234 SI=ON");
        click(R.id.button_comando_off);
        assertSms("1234 SI=OFF");
        click(R.id.button_comando_info);
        assertSms("1234 SI?");
    }

    @Test
    public void engineStartAndItsTimedNotification() {
        openProfile(profile("auto", 0));
        click(R.id.button_funzione_accensione_motore);
        click(R.id.button_engineOn);
        assertSms("1234 CM=ON");
        click(R.id.button_engineOff);
        assertSms("1234 CM=OFF");

        click(R.id.button_info_engine);
        // The info button opens a time picker, and the test confirms it set to the current time.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        picker.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the looper advances two minutes, the test expects notification id 3 to be present
        // with the title "!".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("!", shadowOf(notifications).getNotification(3).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void gpsBikeTracksWithThePeriodOfTheBar() {
        openProfile(profile("bici", 2));
        click(R.id.button_funzione_accensione_motore);
        SeekBar period = activity.findViewById(R.id.seekBar_period);
        period.setProgress(60);
        // setProgress alone does not reach onStopTrackingTouch, so the test calls the listener
        // itself. Progress 60 is expected to give period 90 in the track command, and off sends
        // period 0.
        shadowOf(period).getOnSeekBarChangeListener().onStopTrackingTouch(period);
        click(R.id.button_engineOn);
        assertSms("track#1234#90");
        click(R.id.button_engineOff);
        assertSms("track#1234#0");
    }

    @Test
    public void alarmStateCommands() {
        openProfile(profile("auto", 0));
        click(R.id.button_stato_allarme);
        click(R.id.button_statAl_on);
        assertSms("1234 ST=ON");
        click(R.id.button_statAl_off);
        assertSms("1234 ST=OFF");
        click(R.id.button_info_statoAl);
        assertSms("1234 ST?");

        home();
        openProfile(profile("bici", 2));
        click(R.id.button_stato_allarme);
        click(R.id.button_statAl_on);
        assertSms("STOP#1234");
        click(R.id.button_statAl_off);
        assertSms("GO#1234");
    }

    @Test
    public void phoneBookSendsAndSavesTheNumbers() {
        openProfile(profile("auto", 0));
        drawer(1);
        type(R.id.editTextAgenda1, "+39111");
        click(R.id.button2agenda1);
        assertSms("1234 A1=+39111");
        // With the field empty, the save button starts nothing; nextStarted returning null proves
        // it.
        type(R.id.editText4agenda4, "");
        click(R.id.button4agenda4);
        assertNull(nextStarted());
        type(R.id.editText4agenda4, "+39444");
        click(R.id.button4agenda4);
        assertSms("1234 A4=+39444");
        // Reloading from the file shows that the numbers were saved as well as sent.
        ParametersAndLogic.loadProfile(activity, "auto");
        assertEquals("+39111", ParametersAndLogic.cfgStatic.agenda1);
        assertEquals("+39444", ParametersAndLogic.cfgStatic.agenda4);

        // The OK button sends a list query and returns to home.
        click(R.id.button_ok_agenda);
        assertSms("1234 LIST?");
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void phoneBookOfAGpsBikeConfiguresItsNumber() {
        openProfile(profile("bici", 2));
        drawer(1);
        type(R.id.editTextAgenda1, "+39111");
        click(R.id.button2agenda1);
        // On version 2 the number goes into a config command instead of A1=.
        assertSms("config#1234##+39111");
    }

    private void drag(int barId, int tick, int ticks) {
        RangeBar bar = activity.findViewById(barId);
        // The cast to float comes before the product, avoiding integer division. Ticks are taken
        // as evenly spread from 0 to the width, so on a bar of width w, tick 10 of 55 lands at x =
        // 10w/54.
        float x = (float) tick * bar.getWidth() / (ticks - 1);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
    }

    @Test
    public void temperatureSendsTheRangeOfTheBarWhenItsSwitchIsOn() {
        openProfile(profile("auto", 0));
        drawer(7);
        // The layout needs time to give the bars a width before a drag turns ticks into pixels; at
        // width 0 every tick would map to x 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(R.id.seekbar_freddo, 10, 55);
        click(R.id.button0_cambiafreddo);
        // While the cold switch is off, its save button sends nothing.
        assertNull(nextStarted());
        click(R.id.switch1_freddoOnOff);
        click(R.id.button0_cambiafreddo);
        assertSms("1234 CM=60,16,cool");

        drag(R.id.seekBar0_caldo, 40, 102);
        click(R.id.switch10_caldoOnOff);
        // Turning the warm switch on turns the cold one off, so only one mode is active at a time.
        assertFalse(((Switch) activity.findViewById(R.id.switch1_freddoOnOff)).isChecked());
        click(R.id.button_cambiacaldo);
        assertSms("1234 CM=8,69,warm");

        // Reopening the screen without dragging sends the same warm range again, so the last range
        // and switch state are restored.
        drawer(7);
        click(R.id.button_cambiacaldo);
        assertSms("1234 CM=8,69,warm");
    }

    @Test
    public void passwordDialogSendsThePendingCommandOnlyWithASimNumber() {
        openProfile(profile("auto", 0));
        click(R.id.button_info_auto);
        // The info click leaves "1234 ST?" as the command the dialog later sends; its own SMS
        // intent is drained here so it does not stay queued.
        nextStarted();
        ParametersAndLogic.showPWDialog("?", activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming sends through SmsManager rather than starting an activity, so the check reads
        // the shadow's last sent message.
        assertEquals("3331234567", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("1234 ST?", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());

        // With an empty SIM number the dialog hides its confirm button and keeps only cancel.
        ParametersAndLogic.cfgStatic.numeroSim = "";
        ParametersAndLogic.showPWDialog("?", activity);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }
}
