package com.evdavia.icws;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class ParametersAndLogic {
     public static int periodo = 0;
     public static char separatorChar = '_';
     // keeps the separator out of typed text, where it would split the profile's line
     public static InputFilter separatorFilter = new InputFilter() {
          @Override
          public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
               return src.toString().indexOf(separatorChar) == -1 ? null : "";
          }
     };
     public static int pageIndex = -1;
     public static String pwd = "";
     public static String pwdFile = "";
     public static ConfigurationPatrolline cfgStatic = new ConfigurationPatrolline();

     public static boolean editingProfile = false;
     public static boolean allowSms = false;
     public static Context ctxTemp;
     public static String smsCommandTemp;
     public static boolean isHome = false;
     public static boolean showNotification = false;
     public static boolean showPWDialog(String message, Context ctx){
          AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
          builder.setMessage(message);
          builder.setCancelable(true);
          allowSms = false;
          if(!cfgStatic.numeroSim.isEmpty()){
               builder.setPositiveButton(" " + ctx.getString(R.string.OK),
                       new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                 allowSms = true;
                                 realSender();
                                 dialog.cancel();
                            }
                       });
          }
          builder.setNegativeButton(R.string.back,
                  new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                            allowSms = false;
                            dialog.cancel();
                       }
                  });

          AlertDialog alert = builder.create();
          alert.setCancelable(false);
          alert.show();
          return false;
     }

     public static int MY_PERMISSIONS_REQUEST_SMS_AND_PHONE = 0;

     public static void composeSmsMessage(Context ctx, String message) {
          Intent intent = new Intent(Intent.ACTION_SENDTO);
          intent.setType("text/plain");
          intent.setData(Uri.parse("smsto:" + cfgStatic.numeroSim));
          intent.putExtra("sms_body", message);
          if (intent.resolveActivity(ctx.getPackageManager()) != null) {
               ctx.startActivity(intent);
          }
     }

     public static boolean sendMessageCommand(String smsCommand, Context ctx) {
          // kept pending for showPWDialog, which can send it directly
          smsCommandTemp = smsCommand;
          ctxTemp = ctx;
          composeSmsMessage(ctx, smsCommand);
          return true;
     }


     public static void realSender() {
          String phoneNumber = cfgStatic.numeroSim;
          String smsBody = smsCommandTemp;
          SmsManager smsManager = SmsManager.getDefault();
          if (allowSms){
               smsManager.sendTextMessage(phoneNumber, null, smsBody, null, null);
          }
          Toast.makeText(ctxTemp.getApplicationContext(), smsBody + " " + ctxTemp.getResources().getString(R.string.OK), Toast.LENGTH_LONG).show();
     }

     public static boolean writeString(String pwdInput, String fileName, Context ctx) {

          try {
               FileOutputStream fOut = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
               fOut.write(pwdInput.getBytes());
               fOut.close();

          } catch (Exception e) {
               e.printStackTrace();
               return false;
          }
          return true;
     }
     public static void loadProfile(Context ctx, String profileName) {

          String cfgRead = readString(profileName, ctx);
          String[] separated = cfgRead.split(separatorChar + "");
          int i = 0;
          cfgStatic.nomeProfilo = separated[i];
          i++;
          cfgStatic.numeroSim = separated[i];
          i++;
          cfgStatic.passwordAntifurto = separated[i];
          i++;
          cfgStatic.lingua = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.version = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.passwordApp = separated[i];
          i++;
          cfgStatic.passwordAppIsEnable = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.trasferimentoSMS = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.impostazioniServiceKmIsEnable = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.kmContatore = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.temperaturaCaldoIsEnable = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.temperaturaFreddoIsEnable = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.temperaturaFreddoMin = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.temperaturaCaldoMin = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.temperaturaFreddoMax = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.temperaturaCaldoMax = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.roamingAttivo = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.installatoreAttivo = Integer.parseInt(separated[i]);
          i++;
          cfgStatic.numeroInstallatore = separated[i];
          i++;
          cfgStatic.agenda1 = separated[i];
          i++;
          cfgStatic.agenda2 = separated[i];
          i++;
          cfgStatic.agenda3 = separated[i];
          i++;
          cfgStatic.agenda4 = separated[i];
          i++;
          cfgStatic.creditstring = separated[i];
          i++;
     }
     public static List<String> listProfiles(Context ctx){
          File sd = ctx.getFilesDir();
          File[] sdDirList = sd.listFiles();

          List<String> dirListB = new ArrayList<String>();
          List<String> dirListC = new ArrayList<String>();
          if(sdDirList.length == 0){
               dirListC.add(" ");
          }
          else {
               for (int i = 0; i < sdDirList.length; i++) {
                    String[] separated = sdDirList[i].toString().split("/");
                    // skip files that are not profiles
                    if ((separated[separated.length - 1]
                                   .compareTo("rList-com.evdavia.icws.MainActivity") != 0)
                            && (separated[separated.length - 1]
                                    .compareTo("hw_cached_resid.list") != 0)) {
                         dirListB.add(separated[separated.length - 1]);
                    }
                    dirListC = dirListB;
               }
               if (dirListC.indexOf("te.mp") != -1) {
                    dirListC.remove(dirListC.indexOf("te.mp"));
               }
          }
          return dirListC;
     }
     public static boolean deleteFile(String fileName, Context ctx){
          File file = new File(ctx.getFilesDir(), fileName);
          boolean deleted = file.delete();
          return deleted;
     }
     public static String readString(String fileName, Context ctx) {
          String temp = "";

          try {
               FileInputStream fin = ctx.openFileInput(fileName);

               int c;

               while ( (c = fin.read()) != -1) {
                    temp = temp + Character.toString ( (char) c);
               }
               fin.close();

          } catch (Exception e) {
               e.printStackTrace();
          }

          return temp;
     }
     public static ConfigurationPatrolline readCFGFile(String filename, Object saveObj, Context ctx)
     {
          ObjectInputStream input;
          ConfigurationPatrolline configurationPatrollineObject = new ConfigurationPatrolline();
          try {
               input = new ObjectInputStream(new FileInputStream(new File(new File(ctx.getFilesDir(), "") + File.separator + filename)));
               configurationPatrollineObject = (ConfigurationPatrolline) input.readObject();
               input.close();
          } catch (StreamCorruptedException e) {
               e.printStackTrace();
          } catch (FileNotFoundException e) {
               e.printStackTrace();
          } catch (IOException e) {
               e.printStackTrace();
          } catch (ClassNotFoundException e) {
               e.printStackTrace();
          }

          return configurationPatrollineObject;
     }

     public static int writeNewCFGFile(String filename, Object saveObj, Context ctx) {
          FileOutputStream fos;
          try {
               fos = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
               ObjectOutputStream oos = new ObjectOutputStream(fos);
               oos.writeObject(saveObj);
               oos.close();
          } catch (FileNotFoundException e) {
               e.printStackTrace();
               return -1;
          } catch (IOException e) {
               e.printStackTrace();
               return -1;
          }
          return 0;
     }


}
