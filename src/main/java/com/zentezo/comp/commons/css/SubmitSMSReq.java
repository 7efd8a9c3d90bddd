package com.zentezo.comp.commons.css;

/**
 * Request bean filled field by field in SMSSender.sendMsg and marshalled by ClientAgent. Every
 * object field starts as a fresh empty instance and every string as "", so a field left unset is
 * still present with default contents. Setters store the reference they receive without copying
 * it.
 */
public class SubmitSMSReq
{
    private String MsgType = "";          
    private String Version = "";          
    private Address Send_Address = new Address();
    private Address Dest_Address = new Address();
    private Service_ID Service_ID = new Service_ID(); 
    private Msg_Address Senders = new Msg_Address();
    private Msg_Address Recipients = new Msg_Address();
    /**
     * Stays 0 until set. SMSSender sets 2 and puts the recipient address in ChargedPartyID to
     * match.
     */
    private Integer ChargedParty = new Integer(0);
    /**
     * May be the same object as Recipients, because SMSSender passes one Msg_Address to both
     * setters.
     */
    private Msg_Address ChargedPartyID = new Msg_Address();
    private String CPCode = "";       
    private String ContentID = "";      
    private SMS_Content Content_info = new SMS_Content();
    private String LinkID = "";     
    
        //构造方法
	public SubmitSMSReq()
      {
		}
        /**
         * @return Returns the chargedParty.
         */
        public Integer getChargedParty() {
            return ChargedParty;
        }
        /**
         * @param chargedParty The chargedParty to set.
         */
        public void setChargedParty(Integer chargedParty) {
            ChargedParty = chargedParty;
        }
        /**
         * @return Returns the chargedPartyID.
         */
        public Msg_Address getChargedPartyID() {
            return ChargedPartyID;
        }
        /**
         * @param chargedPartyID The chargedPartyID to set.
         */
        public void setChargedPartyID(Msg_Address chargedPartyID) {
            ChargedPartyID = chargedPartyID;
        }
        /**
         * @return Returns the content_info.
         */
        public SMS_Content getContent_info() {
            return Content_info;
        }
        /**
         * @param content_info The content_info to set.
         */
        public void setContent_info(SMS_Content content_info) {
            Content_info = content_info;
        }
        /**
         * @return Returns the contentID.
         */
        public String getContentID() {
            return ContentID;
        }
        /**
         * @param contentID The contentID to set.
         */
        public void setContentID(String contentID) {
            ContentID = contentID;
        }
        /**
         * @return Returns the cPCode.
         */
        public String getCPCode() {
            return CPCode;
        }
        /**
         * @param code The cPCode to set.
         */
        public void setCPCode(String code) {
            CPCode = code;
        }
        /**
         * @return Returns the dest_Address.
         */
        public Address getDest_Address() {
            return Dest_Address;
        }
        /**
         * @param dest_Address The dest_Address to set.
         */
        public void setDest_Address(Address dest_Address) {
            Dest_Address = dest_Address;
        }
        /**
         * @return Returns the linkID.
         */
        public String getLinkID() {
            return LinkID;
        }
        /**
         * @param linkID The linkID to set.
         */
        public void setLinkID(String linkID) {
            LinkID = linkID;
        }
        /**
         * @return Returns the msgType.
         */
        public String getMsgType() {
            return MsgType;
        }
        /**
         * @param msgType The msgType to set.
         */
        public void setMsgType(String msgType) {
            MsgType = msgType;
        }
        /**
         * @return Returns the recipients.
         */
        public Msg_Address getRecipients() {
            return Recipients;
        }
        /**
         * @param recipients The recipients to set.
         */
        public void setRecipients(Msg_Address recipients) {
            Recipients = recipients;
        }
        /**
         * @return Returns the send_Address.
         */
        public Address getSend_Address() {
            return Send_Address;
        }
        /**
         * @param send_Address The send_Address to set.
         */
        public void setSend_Address(Address send_Address) {
            Send_Address = send_Address;
        }
        /**
         * @return Returns the senders.
         */
        public Msg_Address getSenders() {
            return Senders;
        }
        /**
         * @param senders The senders to set.
         */
        public void setSenders(Msg_Address senders) {
            Senders = senders;
        }
        /**
         * @return Returns the service_ID.
         */
        public Service_ID getService_ID() {
            return Service_ID;
        }
        /**
         * @param service_ID The service_ID to set.
         */
        public void setService_ID(Service_ID service_ID) {
            Service_ID = service_ID;
        }
        /**
         * @return Returns the version.
         */
        public String getVersion() {
            return Version;
        }
        /**
         * @param version The version to set.
         */
        public void setVersion(String version) {
            Version = version;
        }

}
