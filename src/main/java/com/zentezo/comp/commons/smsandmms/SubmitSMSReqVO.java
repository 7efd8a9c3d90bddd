/*
 * Models a request that submits an SMS to a gateway, converting between an Axiom XML tree and the
 * fields held here. decode walks a parsed SubmitSMSReq element and fills the request head, the
 * sender, the recipient list, the charging fields, the optional codes and the SMS content,
 * throwing on the first required node that is missing or blank. getBytes goes the other way,
 * building a fresh SubmitSMSReq tree from the same fields and returning it as UTF-8 bytes after
 * the inherited xmlHead prefix. Both methods read and write the same fields, so one object can be
 * decoded and then re-serialized.
 */
package com.zentezo.comp.commons.smsandmms;

import com.zentezo.comp.commons.cssmsg.OmHandler;
import com.zentezo.comp.commons.cssmsg.OmObject;
import com.zentezo.comp.commons.cssmsg.RequestHeadVO;
import com.zentezo.comp.commons.smsandmms.msgvo.MsgAddressVO;
import com.zentezo.comp.commons.smsandmms.msgvo.SMSContentInfoVO;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;

//对网关的发送短信请求对象
public class SubmitSMSReqVO extends OmObject {
	/**
	 * The head is created with the SubmitSMSReq name; decode fills it through
	 * OmHandler.parseRequestHead and getBytes writes it back through OmHandler.createRequestHead.
	 */
	protected RequestHeadVO headVO = new RequestHeadVO("SubmitSMSReq");
	protected String SPID;
	protected String SPServiceID;
	// 发送号码
	// Msg_Address
	protected MsgAddressVO senders = new MsgAddressVO();
	// 接收号码
	// Msg_Address
	protected List<MsgAddressVO> recipients = new ArrayList<MsgAddressVO>();
	// 计费号码类型
	protected int chargedParty;
	// Msg_Address
	protected MsgAddressVO chargedPartyID = new MsgAddressVO();
	// CPCode
	protected String CPCode;
	protected String contentID;
	/**
	 * Starts as an empty string rather than null, so it keeps that value when decode finds no
	 * usable LinkID element, and getBytes always has a value to write.
	 */
	protected String linkID = "";
	// 短信内容结构
	protected SMSContentInfoVO content_info = new SMSContentInfoVO();

	public RequestHeadVO getHeadVO() {
		return headVO;
	}

	public void setHeadVO(RequestHeadVO headVO) {
		this.headVO = headVO;
	}

	/**
	 * Reads nodes in a fixed order and stops at the first failure, so fields read before the
	 * failing node stay set on this object; no rollback happens.
	 */
	@Override
	protected void decode(OMElement om) throws Exception {
		OMElement tt; 
		// msg, msg1 and msg2 hold the element names of the current lookup and are reused to build
		// the error text, so each name must be assigned before its lookup.
		String msg,msg1,msg2;
		try {
			OmHandler.parseRequestHead(om, this.headVO);
			msg = "SPID";
			tt = OmHandler.getOMElement(om, msg);
			// A node counts as missing when it is absent or its text is empty after trimming, so a
			// value of only spaces is rejected like a missing node.
			if ((tt == null) || (tt.getText().trim().length() <= 0)) {
				throw new Exception("缺失" + msg + "节点，或节点值为空");
			}
			// The raw text is stored untrimmed; the trim above only decides emptiness, so " 100 "
			// is accepted and saved with its spaces.
			this.setSPID(tt.getText());
			msg = "SPServiceID";
			tt = OmHandler.getOMElement(om, msg);
			if ((tt == null) || (tt.getText().trim().length() <= 0)) {
				throw new Exception("缺失" + msg + "节点，或节点值为空");
			}
			this.setSPServiceID(tt.getText());
			//Senders
			msg = "Senders";
			msg1 = "Msg_Address";
			msg2 = "AddressType";
			// The three names Senders, Msg_Address and AddressType are passed together to select
			// the sender's address type; the same three-name form is repeated for ClassType and
			// Address.
			tt = OmHandler.getOMElement(om, msg, msg1, msg2);
			if ((tt == null) || (tt.getText().trim().length() <= 0)) {
				throw new Exception("缺失" + msg + "->" + msg1 + "->" + msg2 + "节点，或节点值为空");
			}
			try {
				// Integer.parseInt gets the trimmed text, so " 3" gives 3.
				this.getSenders().setAddressType(Integer.parseInt(tt.getText().trim()));
			} catch (Exception e) {
				throw e;
			}
			msg2 = "ClassType";
			tt = OmHandler.getOMElement(om, msg, msg1, msg2);
			if ((tt == null) || (tt.getText().trim().length() <= 0)) {
				throw new Exception("缺失" + msg + "->" + msg1 + "->" + msg2 + "节点，或节点值为空");
			}
			try {
				this.getSenders().setClassType(Integer.parseInt(tt.getText().trim()));
			} catch (Exception e) {
				throw e;
			}
			msg2 = "Address";
			tt = OmHandler.getOMElement(om, msg, msg1, msg2);
			if ((tt == null) || (tt.getText().trim().length() <= 0)) {
				throw new Exception("缺失" + msg + "->" + msg1 + "->" + msg2 + "节点，或节点值为空");
			}
			try {
				this.getSenders().setAddress(tt.getText());
			} catch (Exception e) {
				throw e;
			}
			//Recipients
			msg = "Recipients";
			OMElement node2=OmHandler.getOMElement(om, msg);
			MsgAddressVO recipient;
			// Each Msg_Address child of Recipients becomes one MsgAddressVO; if there are no such
			// children the loop never runs and no error is raised.
			Iterator it = OmHandler.getOMElements(node2, msg1);
			OMElement node;
			while(it.hasNext()) {
				node=(OMElement)it.next();
				recipient = new MsgAddressVO();
				// All three recipient subfields are required, and the error text names the failing
				// one, e.g. Recipients->Msg_Address->ClassType.
				tt = OmHandler.getOMElement(node, "AddressType");
				if ((tt == null) || (tt.getText().trim().length() <= 0)) {
					throw new Exception("缺失" + msg + "->" + msg1 + "->AddressType" + "节点，或节点值为空");
				}
				try {
					recipient.setAddressType(Integer.parseInt(tt.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
				tt = OmHandler.getOMElement(node, "ClassType");
				if ((tt == null) || (tt.getText().trim().length() <= 0)) {
					throw new Exception("缺失" + msg + "->" + msg1 + "->ClassType" + "节点，或节点值为空");
				}
				try {
					recipient.setClassType(Integer.parseInt(tt.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
				tt = OmHandler.getOMElement(node, "Address");
				if ((tt == null) || (tt.getText().trim().length() <= 0)) {
					throw new Exception("缺失" + msg + "->" + msg1 + "->Address" + "节点，或节点值为空");
				}
				try {
					recipient.setAddress(tt.getText());
				} catch (Exception e) {
					throw e;
				}
				// Entries are appended to the list this object already holds, so decoding into an
				// object whose list already has entries keeps those entries ahead of the new ones.
				this.recipients.add(recipient);
			}
			//Recipients结束
			msg = "ChargedParty";
			// ChargedParty is required and must parse as an int; non-numeric text raises
			// NumberFormatException, which propagates unchanged.
			tt = OmHandler.getOMElement(om, msg);
			if ((tt == null) || (tt.getText().trim().length() <= 0)) {
				throw new Exception("缺失" + msg + "节点，或节点值为空");
			}
			try {
				this.setChargedParty(Integer.parseInt(tt.getText().trim()));
			} catch (Exception e) {
				throw e;
			}
			//ChargedPartyID，各节点均可缺省
			msg = "ChargedPartyID";
			msg1 = "Msg_Address";
			msg2 = "AddressType";
			// Every ChargedPartyID subfield is optional: each one is set only when present and
			// non-blank, otherwise the existing chargedPartyID keeps its current value.
			tt = OmHandler.getOMElement(om, msg, msg1, msg2);
			if ((tt != null) && (tt.getText().trim().length() > 0)) {
				try {
					this.getChargedPartyID().setAddressType(Integer.parseInt(tt.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
			}
			msg2 = "ClassType";
			tt = OmHandler.getOMElement(om, msg, msg1, msg2);
			if ((tt != null) && (tt.getText().trim().length() > 0)) {
				try {
					this.getChargedPartyID().setClassType(Integer.parseInt(tt.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
			}
			msg2 = "Address";
			tt = OmHandler.getOMElement(om, msg, msg1, msg2);
			if ((tt != null) && (tt.getText().trim().length() > 0)) {
				this.getChargedPartyID().setAddress(tt.getText());
			}
			// CPCode, ContentID and LinkID are optional; when absent or blank the field keeps its
			// prior value, which is null for the first two on a new object and an empty string for
			// linkID.
			msg = "CPCode";
			tt = OmHandler.getOMElement(om, msg);
			if ((tt != null) && (tt.getText().trim().length() > 0)) {
				this.setCPCode(tt.getText());
			}
			msg = "ContentID";
			tt = OmHandler.getOMElement(om, msg);
			if ((tt != null) && (tt.getText().trim().length() > 0)) {
				this.setContentID(tt.getText());
			}
			msg = "LinkID";
			tt = OmHandler.getOMElement(om, msg);
			if ((tt != null) && (tt.getText().trim().length() > 0)) {
				this.setLinkID(tt.getText());
			}
			//Content_info
			msg = "Content_info";
			msg1 = "SMS_Content_Info";
			msg2 = "MsgFmt";
			// Content_info->SMS_Content_Info->MsgFmt and Data are both required; MsgFmt must parse
			// as an int.
			tt = OmHandler.getOMElement(om, msg, msg1, msg2);
			if ((tt == null) || (tt.getText().trim().length() <= 0)) {
				throw new Exception("缺失" + msg + "->" + msg1 + "->" + msg2 + "节点，或节点值为空");
			}
			try {
				this.content_info.setMsgFmt(Integer.parseInt(tt.getText().trim()));
			} catch (Exception e) {
				throw e;
			}
			msg2 = "Data";
			tt = OmHandler.getOMElement(om, msg, msg1, msg2);
			if ((tt == null) || (tt.getText().trim().length() <= 0)) {
				throw new Exception("缺失" + msg + "->" + msg1 + "->" + msg2 + "节点，或节点值为空");
			}
			try {
				this.content_info.setData(tt.getText());
			} catch (Exception e) {
				throw e;
			}
			//Content_info解析结束			
		} catch (Exception ex) {
			// Every exception, including the NumberFormatException from parseInt, reaches the
			// caller unchanged.
			throw ex;
		}
	}

	/**
	 * Builds the whole tree on every call and writes every element, optional ones included, in
	 * this order: head, SPID, SPServiceID, Senders, Recipients, ChargedParty, ChargedPartyID,
	 * CPCode, ContentID, Content_info, LinkID.
	 */
	@Override
	public byte[] getBytes() throws Exception {
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMElement root; //根
		OMElement node;//根下的第一个节点
		OMElement node1;
		OMElement node2; 
		
		root = fac.createOMElement("SubmitSMSReq", null);
		OmHandler.createRequestHead(fac, root, headVO);

		// The inherited xmlHead text is placed before the serialized root element.
		StringBuffer sbf = new StringBuffer(xmlHead);
		
		try {
			//SPID
			node=fac.createOMElement("SPID", null);
			node.setText(this.SPID);
			root.addChild(node);
			//SPServiceID
			node=fac.createOMElement("SPServiceID", null);
			node.setText(this.SPServiceID);
			root.addChild(node);
			//Senders
			node = fac.createOMElement("Senders", null);
			node2 = fac.createOMElement("Msg_Address", null);
			node1 = fac.createOMElement("AddressType", null);
			node1.setText(String.valueOf(this.senders.getAddressType()));
			node2.addChild(node1);
			node1 = fac.createOMElement("ClassType", null);
			node1.setText(String.valueOf(this.senders.getClassType()));
			node2.addChild(node1);
			node1 = fac.createOMElement("Address", null);
			node1.setText(this.senders.getAddress());
			node2.addChild(node1);
			node.addChild(node2);
			root.addChild(node);
			int i;
			//Recipients
			node = fac.createOMElement("Recipients", null);
			// Emits one Msg_Address per list entry in list order; an empty list yields a
			// Recipients element with no children.
			for (i = 0; i < this.recipients.size(); i++) {
				node2 = fac.createOMElement("Msg_Address", null);
				node1 = fac.createOMElement("AddressType", null);
				node1.setText(String.valueOf(this.recipients.get(i).getAddressType()));
				node2.addChild(node1);
				node1 = fac.createOMElement("ClassType", null);
				node1.setText(String.valueOf(this.recipients.get(i).getClassType()));
				node2.addChild(node1);
				node1 = fac.createOMElement("Address", null);
				node1.setText(this.recipients.get(i).getAddress());
				node2.addChild(node1);
				node.addChild(node2);
			}
			
			root.addChild(node);
			//ChargedParty
			node = fac.createOMElement("ChargedParty", null);
			node.setText(String.valueOf(this.chargedParty));
			root.addChild(node);
			//ChargedPartyID
			node = fac.createOMElement("ChargedPartyID", null);
			node2 = fac.createOMElement("Msg_Address", null);
			node1 = fac.createOMElement("AddressType", null);
			node1.setText(String.valueOf(this.chargedPartyID.getAddressType()));
			node2.addChild(node1);
			node1 = fac.createOMElement("ClassType", null);
			node1.setText(String.valueOf(this.chargedPartyID.getClassType()));
			node2.addChild(node1);
			node1 = fac.createOMElement("Address", null);
			node1.setText(this.chargedPartyID.getAddress());
			node2.addChild(node1);
			node.addChild(node2);
			root.addChild(node);
			//CPCode
			node = fac.createOMElement("CPCode", null);
			node.setText(this.CPCode);
			root.addChild(node);
			//ContentID
			node = fac.createOMElement("ContentID", null);
			node.setText(this.contentID);
			root.addChild(node);
			//Content_info
			node = fac.createOMElement("Content_info", null);
			node2 = fac.createOMElement("SMS_Content_Info", null);
			node1 = fac.createOMElement("MsgFmt", null);
			node1.setText(String.valueOf(this.content_info.getMsgFmt()));
			node2.addChild(node1);
			node1 = fac.createOMElement("Data", null);
			node1.setText(this.content_info.getData());
			node2.addChild(node1);
			node.addChild(node2);
			root.addChild(node);
			//LinkID
			node = fac.createOMElement("LinkID", null);
			// LinkID is written last, after Content_info, although decode reads it before
			// Content_info.
			node.setText(String.valueOf(this.linkID));
			root.addChild(node);
			// toStringWithConsume serializes and consumes the tree; because the tree is rebuilt on
			// each call, repeated getBytes calls still work.
			sbf.append(root.toStringWithConsume());
			return sbf.toString().getBytes("UTF-8");
		} catch (Exception ex) {
			throw ex;
		}
	}
	public String getSPID() {
		return SPID;
	}

	public void setSPID(String spid) {
		this.SPID = spid;
	}

	public String getSPServiceID() {
		return SPServiceID;
	}

	public void setSPServiceID(String serviceID) {
		SPServiceID = serviceID;
	}

	public MsgAddressVO getSenders() {
		return senders;
	}

	public void setSenders(MsgAddressVO senders) {
		this.senders = senders;
	}

	public List<MsgAddressVO> getRecipients() {
		return recipients;
	}

	public void setRecipients(List<MsgAddressVO> recipients) {
		this.recipients = recipients;
	}

	public int getChargedParty() {
		return chargedParty;
	}

	public void setChargedParty(int chargedParty) {
		this.chargedParty = chargedParty;
	}

	public MsgAddressVO getChargedPartyID() {
		return chargedPartyID;
	}

	public void setChargedPartyID(MsgAddressVO chargedPartyID) {
		this.chargedPartyID = chargedPartyID;
	}

	public String getCPCode() {
		return CPCode;
	}

	public void setCPCode(String code) {
		CPCode = code;
	}

	public String getContentID() {
		return contentID;
	}

	public void setContentID(String contentID) {
		this.contentID = contentID;
	}

	public String getLinkID() {
		return linkID;
	}

	public void setLinkID(String linkID) {
		this.linkID = linkID;
	}

	public SMSContentInfoVO getContent_info() {
		return content_info;
	}

	public void setContent_info(SMSContentInfoVO content_info) {
		this.content_info = content_info;
	}

	/**
	 * Prints the serialization of a new empty request, decodes a sample file through the inherited
	 * byte-array decode, then prints the re-serialized result.
	 */
	public static void main(String[] args) throws Exception {
		SubmitSMSReqVO vo =new SubmitSMSReqVO();
		System.out.println(new String(vo.getBytes()));
		FileInputStream in = new FileInputStream("c://mms2.xml");
		// The buffer is sized from available() and filled with a single read.
		byte bb[] = new byte[in.available()];
		in.read(bb);
		in.close();
		vo.decode(bb);
		System.out.println(new String(vo.getBytes()));
	}

}
