package com.zentezo.comp.commons.css;

/**
 * Carries SPID and SPServiceID. Both start as empty strings, but the setters store whatever they
 * are given, including null, which then replaces the default.
 */
public class Service_ID_Info
{
    private String SPID = "";               //业务平台标识
    private String SPServiceID = "";
    

    /**
     * Constructor for the Service_ID_Info object
     */
    public Service_ID_Info()
    {
    }


    /**
     * Gets the sPID attribute of the Service_ID_Info object
     *
     * @return   The sPID value
     */
    public String getSPID()
    {
        return this.SPID;
    }

    /**
     * Gets the sPServiceID attribute of the Service_ID_Info object
     *
     * @return   The sPServiceID value
     */
    public String getSPServiceID()
    {
        return this.SPServiceID;
    }

  

    /**
     * Sets the sPID attribute of the Service_ID_Info object
     *
     * @param s  The new sPID value
     */
    public void setSPID(String s)
    {
        this.SPID = s;
    }

    /**
     * Sets the sPServiceID attribute of the Service_ID_Info object
     *
     * @param s  The new sPServiceID value
     */
    public void setSPServiceID(String s)
    {
        this.SPServiceID = s;
    }

   

}
