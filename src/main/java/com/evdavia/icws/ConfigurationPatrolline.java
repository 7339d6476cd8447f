/*
 * Holds one device configuration profile as public fields and flattens it into a single delimited
 * string. The constructor gives every field a placeholder: "" for the general text settings, 0 for
 * each number, and "xxxx" for the contact, installer and credit entries. Callers then assign
 * fields directly before calling getCFGString. That method fixes the field order of the output,
 * which does not follow the declaration order.
 */
package com.evdavia.icws;

public class ConfigurationPatrolline implements java.io.Serializable {

    public String nomeProfilo;
    public String numeroSim;
    public String passwordAntifurto;
    public int lingua;
    public int version;
    public String passwordApp;
    public int passwordAppIsEnable;
    public int trasferimentoSMS;
    public int impostazioniServiceKmIsEnable;
    public int kmContatore;
    public int temperaturaCaldoIsEnable;
    public int temperaturaFreddoIsEnable;
    public int temperaturaFreddoMin;
    public int temperaturaCaldoMin;
    public int temperaturaFreddoMax;
    public int temperaturaCaldoMax;
    public int roamingAttivo;
    public int installatoreAttivo;
    public String agenda1 ;
    public String agenda2 ;
    public String agenda3;
    public String agenda4 ;

    public String numeroInstallatore ;
    public String creditstring ;



    public ConfigurationPatrolline() {

        // general configuration
        this.nomeProfilo = "";
        this.numeroSim = "";
        this.passwordAntifurto = "";
        this.lingua =0;
        this.version = 0;
        this.passwordApp="";
        this.passwordAppIsEnable =0;
        this.trasferimentoSMS =0;

        // servizi
        this.impostazioniServiceKmIsEnable=0;
        this.kmContatore=0;
        this.temperaturaCaldoIsEnable=0;
        this.temperaturaFreddoIsEnable=0;

        this.temperaturaFreddoMin=0;
        this.temperaturaCaldoMin=0;

        this.temperaturaFreddoMax=0;
        this.temperaturaCaldoMax=0;

        // roaming
        this.roamingAttivo=0;

        // installatore
        this.installatoreAttivo = 0;

        // agendaTelefonica
        this.agenda1= "xxxx" ;
        this.agenda2= "xxxx" ;
        this.agenda3="xxxx" ;
        this.agenda4= "xxxx" ;


        this.numeroInstallatore = "xxxx";
        this.creditstring = "xxxx" ;
    }

    /**
     * Joins all 24 fields with ParametersAndLogic.separatorChar: 23 separators, with no trailing
     * one after creditstring. numeroInstallatore is written before agenda1 to agenda4, even though
     * it is declared after them. Int fields appear as decimal text, and a null String field
     * appears as "null" through Java string concatenation. A value that contains the separator
     * would be indistinguishable from a field boundary in the result.
     */
    public String getCFGString() {

        String cfgString;

        cfgString = ""
                + nomeProfilo + ParametersAndLogic.separatorChar
                + numeroSim  + ParametersAndLogic.separatorChar
                + passwordAntifurto + ParametersAndLogic.separatorChar
                + lingua + ParametersAndLogic.separatorChar
                + version + ParametersAndLogic.separatorChar
                + passwordApp + ParametersAndLogic.separatorChar
                + passwordAppIsEnable + ParametersAndLogic.separatorChar
                + trasferimentoSMS + ParametersAndLogic.separatorChar
                + impostazioniServiceKmIsEnable+ ParametersAndLogic.separatorChar
                + kmContatore + ParametersAndLogic.separatorChar
                + temperaturaCaldoIsEnable + ParametersAndLogic.separatorChar
                + temperaturaFreddoIsEnable+ ParametersAndLogic.separatorChar
                + temperaturaFreddoMin+ ParametersAndLogic.separatorChar
                + temperaturaCaldoMin + ParametersAndLogic.separatorChar
                + temperaturaFreddoMax + ParametersAndLogic.separatorChar
                + temperaturaCaldoMax + ParametersAndLogic.separatorChar
                + roamingAttivo + ParametersAndLogic.separatorChar
                + installatoreAttivo + ParametersAndLogic.separatorChar
                + numeroInstallatore + ParametersAndLogic.separatorChar
                + agenda1 + ParametersAndLogic.separatorChar
                + agenda2 + ParametersAndLogic.separatorChar
                + agenda3 + ParametersAndLogic.separatorChar
                + agenda4 + ParametersAndLogic.separatorChar
                + creditstring;
        return cfgString;
    }
}
