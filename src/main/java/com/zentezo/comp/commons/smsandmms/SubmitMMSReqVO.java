/*
 * Maps an SMS/MMS submit request between an Axiom XML tree and plain fields: decode reads the
 * head, then each body element by name into this object, and getBytes rebuilds a fresh XML tree
 * from the fields and returns it as UTF-8 bytes. Sender, recipient list, charged party and content
 * list are held as MsgAddressVO and MMSContentInfoVO objects, and both directions walk them in the
 * same nesting (group, Msg_Address or MMS_Content_Info, leaf). Decoding mutates the existing field
 * objects and appends to the existing lists. Encoding writes every field, including ones decode
 * treats as optional, so defaults such as "" and 0 appear in the output.
 */
package com.zentezo.comp.commons.smsandmms;

import com.zentezo.comp.commons.cssmsg.OmHandler;
import com.zentezo.comp.commons.cssmsg.OmObject;
import com.zentezo.comp.commons.cssmsg.RequestHeadVO;
import com.zentezo.comp.commons.smsandmms.msgvo.MMSContentInfoVO;
import com.zentezo.comp.commons.smsandmms.msgvo.MsgAddressVO;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;

public class SubmitMMSReqVO extends OmObject {
	/**
	 * Built with the name "SubmitMMSReq", the same name getBytes uses for the root element; decode
	 * fills it through parseRequestHead and getBytes writes it through createRequestHead.
	 */
	protected RequestHeadVO headVO = new RequestHeadVO("SubmitMMSReq");

	// 业务标识
	protected String SPID= ""; 

	protected String SPServiceID= ""; 
	// 业务代码

	protected MsgAddressVO senders = new MsgAddressVO(); 
	// 定义信息的发送方，可以是号码。 分组 Msg_Address
	// AddressType：号码类型
	// Address：号码

	protected List<MsgAddressVO> recipients = new ArrayList<MsgAddressVO>(); 
	// 定义信息的接收方，可以是号码。 分组 Msg_Address

	protected int chargedParty; 
	// 收费方的类型
	
	protected MsgAddressVO chargedPartyID = new MsgAddressVO(); 
	// 表示被收费者的号码，可选。 Msg_Address
	// AddressType：号码类型
	// Address：号码

	protected String subject=""; 
	// 信息主题

	protected int combinedType; 
	// 定义后台如何组装发送给终端的该条消息

	protected int  adapterFlag; 
	// 指定是否需要进行内容检查
	
	protected String CPCode=""; 
	// 流水号标识

	protected String contentID=""; 
	// 内容 ID

	protected String linkID= ""; 

	/**
	 * Like recipients, this list is appended to by decode and never cleared, and getBytes writes
	 * its entries in list order.
	 */
	protected List<MMSContentInfoVO> content_info=new ArrayList<MMSContentInfoVO>(); 
	// 具体的文字信息或多媒体数据 分组 MMS_Content_Info

	// 该消息体中的所有元素解析
	@Override
	protected void decode(OMElement om) throws Exception {
		// Fields are looked up by element name, so the order of children in the input does not
		// matter. A required field that is missing or only whitespace aborts decoding with an
		// exception, and fields set before that point keep their new values. Text is stored as
		// received, untrimmed. Numeric fields are trimmed before Integer.parseInt, so " 3" gives 3.
		try {
			// The head is parsed first, so an exception there aborts before any body field is
			// changed.
			OmHandler.parseRequestHead(om, headVO);
			OMElement element = null;
			element = OmHandler.getOMElement(om, "SPID");
			if (element != null && element.getText().trim().length() > 0) {
				setSPID(element.getText());
			} else {
				throw new Exception("缺失SPID节点，或节点值为空");
			}

			element = OmHandler.getOMElement(om, "SPServiceID");
			if (element != null && element.getText().trim().length() > 0) {
				setSPServiceID(element.getText());
			} else {
				throw new Exception("缺失SPServiceID节点，或节点值为空");
			}

			// A three-level path lookup. Non-numeric text makes Integer.parseInt throw
			// NumberFormatException, and the surrounding catch passes it on unchanged, so a value
			// like "a1" aborts decoding just as a missing node does.
			element = OmHandler.getOMElement(om, "Senders", "Msg_Address",
					"AddressType");
			if (element != null && element.getText().trim().length() > 0) {
				try {
					getSenders().setAddressType(
							Integer.parseInt(element.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
			} else {
				throw new Exception("缺失Senders->Msg_Address->AddressType节点，或节点值为空");
			}

			element = OmHandler.getOMElement(om, "Senders", "Msg_Address",
					"ClassType");
			if (element != null && element.getText().trim().length() > 0) {
				try {
					getSenders()
							.setClassType(Integer.parseInt(element.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
			} else {
				throw new Exception("缺失Senders->Msg_Address->ClassType节点，或节点值为空");
			}

			element = OmHandler.getOMElement(om, "Senders", "Msg_Address",
					"Address");
			if (element != null && element.getText().trim().length() > 0) {
				try {
					getSenders().setAddress(element.getText());
				} catch (Exception e) {
					throw e;
				}
			} else {
				throw new Exception("缺失Senders->Msg_Address->Address节点，或节点值为空");
			}

			// Each Msg_Address child becomes a new MsgAddressVO that is added only after its three
			// subfields pass. If the third entry fails, the first two are already in the list when
			// the exception leaves. An empty Recipients group adds nothing and raises no error.
			Iterator elements = OmHandler.getOMElements(
					OmHandler.getOMElement(om, "Recipients"), "Msg_Address");
			OMElement elem = null;
			while (elements.hasNext()) {
				elem = (OMElement) elements.next();
				MsgAddressVO recipient = new MsgAddressVO();
				
				OMElement tt = null;
				tt = OmHandler.getOMElement(elem, "AddressType");
				if (tt != null && tt.getText().trim().length() > 0) {
					try {
						recipient
						.setAddressType(Integer.parseInt(tt.getText().trim()));
					} catch (Exception e) {
						throw e;
					}
				} else {
					throw new Exception("缺失Recipients->Msg_Address->AddressType节点，或节点值为空");
				}

				tt = OmHandler.getOMElement(elem, "ClassType");
				if (tt != null && tt.getText().trim().length() > 0) {
					try {
						recipient
								.setClassType(Integer.parseInt(tt.getText().trim()));
					} catch (Exception e) {
						throw e;
					}
				} else {
					throw new Exception("缺失Recipients->Msg_Address->ClassType节点，或节点值为空");
				}

				tt = OmHandler.getOMElement(elem, "Address");
				if (tt != null && tt.getText().trim().length() > 0) {
					try {
						recipient
								.setAddress(tt.getText());
					} catch (Exception e) {
						throw e;
					}
				} else {
					throw new Exception("缺失Recipients->Msg_Address->Address节点，或节点值为空");
				}
				
				recipients.add(recipient);
			}
			
			// ChargedParty is required, unlike the ChargedPartyID group that follows it.
			element = OmHandler.getOMElement(om, "ChargedParty");
			if (element != null && element.getText().trim().length() > 0) {
				try {
					setChargedParty(Integer.parseInt(element.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
			} else {
				throw new Exception("缺失ChargedParty节点，或节点值为空");
			}

			// The three ChargedPartyID subfields are checked independently, so a group with only
			// Address sets the address and leaves AddressType and ClassType at their old values.
			element = OmHandler.getOMElement(om, "ChargedPartyID",
					"Msg_Address", "AddressType");
			if (element != null && element.getText().trim().length() > 0) {
				try {
					getChargedPartyID().setAddressType(
							Integer.parseInt(element.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
			} 

			element = OmHandler.getOMElement(om, "ChargedPartyID",
					"Msg_Address", "ClassType");
			if (element != null && element.getText().trim().length() > 0) {
				try {
					getChargedPartyID().setClassType(
							Integer.parseInt(element.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
			}

			element = OmHandler.getOMElement(om, "ChargedPartyID",
					"Msg_Address", "Address");
			if (element != null && element.getText().trim().length() > 0) {
				getChargedPartyID().setAddress(element.getText());
			}

			// From Subject through LinkID every field is optional: absent or blank text leaves the
			// field as it was, "" or 0 on a fresh object.
			element = OmHandler.getOMElement(om, "Subject");
			if (element != null && element.getText().trim().length() > 0) {
				setSubject(element.getText());
			}

			element = OmHandler.getOMElement(om, "CombinedType");
			if (element != null && element.getText().trim().length() > 0) {
				try {
					setCombinedType(Integer.parseInt(element.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
			}

			element = OmHandler.getOMElement(om, "AdapterFlag");
			if (element != null && element.getText().trim().length() > 0) {
				try {
					setAdapterFlag(Integer.parseInt(element.getText().trim()));
				} catch (Exception e) {
					throw e;
				}
			}

			element = OmHandler.getOMElement(om, "CPCode");
			if (element != null && element.getText().trim().length() > 0) {
				setCPCode(element.getText());
			}

			element = OmHandler.getOMElement(om, "ContentID");
			if (element != null && element.getText().trim().length() > 0) {
				setContentID(element.getText());
			}

			element = OmHandler.getOMElement(om, "LinkID");
			if (element != null && element.getText().trim().length() > 0) {
				setLinkID(element.getText());
			}

			// Each MMS_Content_Info entry needs Name, Type, Charset and Data, and Charset must
			// parse as an int. Entries are added in document order.
			elements = OmHandler.getOMElements(OmHandler
					.getOMElement(om, "Content_info"), "MMS_Content_Info");
			while (elements.hasNext()) {
				elem = (OMElement) elements.next();
				MMSContentInfoVO info = new MMSContentInfoVO();

				element = OmHandler.getOMElement(elem, "Name");
				if (element != null && element.getText().trim().length() > 0) {
					try {
						info.setName(element.getText());
					} catch (Exception e) {
						throw e;
					}
				}else{
					throw new Exception("缺失Content_info->MMS_Content_Info->Name节点，或节点值为空");
				}

				element = OmHandler.getOMElement(elem, "Type");
				if (element != null && element.getText().trim().length() > 0) {
					try {
						info.setType(element.getText());
					} catch (Exception e) {
						throw e;
					}
				}else{
					throw new Exception("缺失Content_info->MMS_Content_Info->Type节点，或节点值为空");
				}

				element = OmHandler.getOMElement(elem, "Charset");
				if (element != null && element.getText().trim().length() > 0) {
					try {
						info
								.setCharset(Integer.parseInt(element.getText().trim()));
					} catch (Exception e) {
						throw e;
					}
				}else{
					throw new Exception("缺失Content_info->MMS_Content_Info->Charset节点，或节点值为空");
				}

				element = OmHandler.getOMElement(elem, "Data");
				if (element != null && element.getText().trim().length() > 0) {
					try {
						info.setData(element.getText());
					} catch (Exception e) {
						throw e;
					}
				}else{
					throw new Exception("缺失Content_info->MMS_Content_Info->Datat节点，或节点值为空");
				}

				element = OmHandler.getOMElement(elem, "Data");
				if (element != null && element.getText().trim().length() > 0) {
					try {
						info.setData(element.getText());
					} catch (Exception e) {
						throw e;
					}
				}else{
					throw new Exception("缺失Content_info->MMS_Content_Info->Data节点，或节点值为空");
				}

				// An entry is added only after all of its checks pass, so a failing entry never
				// reaches the list.
				content_info.add(info);
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	// 组建xml报文
	@Override
	public byte[] getBytes() throws Exception {
		// A new tree is built on each call, so getBytes can be called repeatedly and always
		// reflects the current field values.
		OMFactory factory = OMAbstractFactory.getOMFactory();
		OMElement root = factory.createOMElement("SubmitMMSReq", null);
		OmHandler.createRequestHead(factory, root, headVO);
		// The inherited xmlHead text is placed before the serialized root element.
		StringBuffer sb = new StringBuffer(xmlHead);

		try {
			OMElement element = null;
			// String fields are written as held, so an unset field gives an empty element rather
			// than being left out.
			element = factory.createOMElement("SPID", null);
			element.setText(SPID);
			root.addChild(element);
			element = factory.createOMElement("SPServiceID", null);
			element.setText(SPServiceID);
			root.addChild(element);
			
			element = factory.createOMElement("Senders", null);
			OMElement node = factory.createOMElement("Msg_Address", null);
			OMElement point = factory.createOMElement("AddressType", null);
			point.setText(String.valueOf(senders.getAddressType()));
			node.addChild(point);
			point = factory.createOMElement("ClassType", null);
			point.setText(String.valueOf(senders.getClassType()));
			node.addChild(point);
			point = factory.createOMElement("Address", null);
			point.setText(senders.getAddress());
			node.addChild(point);
			element.addChild(node);
			root.addChild(element);
			
			// The Recipients element is added even when the list is empty, giving an element with
			// no Msg_Address children.
			element = factory.createOMElement("Recipients", null);
			for(int i=0;i<recipients.size();i++){
				node = factory.createOMElement("Msg_Address", null);
				point = factory.createOMElement("AddressType", null);
				point.setText(String.valueOf(recipients.get(i).getAddressType()));
				node.addChild(point);
				point = factory.createOMElement("ClassType", null);
				point.setText(String.valueOf(recipients.get(i).getClassType()));
				node.addChild(point);
				point = factory.createOMElement("Address", null);
				point.setText(recipients.get(i).getAddress());
				node.addChild(point);
				element.addChild(node);
			}
			root.addChild(element);
			
			// Int fields go through String.valueOf, so a value never set or decoded is written as
			// 0.
			element = factory.createOMElement("ChargedParty", null);
			element.setText(String.valueOf(chargedParty));
			root.addChild(element);
			
			element = factory.createOMElement("ChargedPartyID", null);
			node = factory.createOMElement("Msg_Address", null);
			point = factory.createOMElement("AddressType", null);
			point.setText(String.valueOf(chargedPartyID.getAddressType()));
			node.addChild(point);
			point = factory.createOMElement("ClassType", null);
			point.setText(String.valueOf(chargedPartyID.getClassType()));
			node.addChild(point);
			point = factory.createOMElement("Address", null);
			point.setText(chargedPartyID.getAddress());
			node.addChild(point);
			element.addChild(node);
			root.addChild(element);
			
			element = factory.createOMElement("Subject", null);
			element.setText(subject);
			root.addChild(element);
			
			element = factory.createOMElement("CombinedType", null);
			element.setText(String.valueOf(combinedType));
			root.addChild(element);
			
			element = factory.createOMElement("AdapterFlag", null);
			element.setText(String.valueOf(adapterFlag));
			root.addChild(element);
			
			element = factory.createOMElement("CPCode", null);
			element.setText(CPCode);
			root.addChild(element);
			
			element = factory.createOMElement("ContentID", null);
			element.setText(contentID);
			root.addChild(element);
			
			// Each content entry writes the four elements that decode requires, in the same order,
			// so the output can be decoded again.
			element = factory.createOMElement("Content_info", null);

			int size= content_info.size();
			MMSContentInfoVO info;
			for(int i=0;i<size;i++){
				info = content_info.get(i);
				node = factory.createOMElement("MMS_Content_Info", null);
				point = factory.createOMElement("Name", null);
				point.setText(info.getName());
				node.addChild(point);
				point = factory.createOMElement("Type", null);
				point.setText(info.getType());
				node.addChild(point);
				point = factory.createOMElement("Charset", null);
				point.setText(String.valueOf(info.getCharset()));
				node.addChild(point);
				point = factory.createOMElement("Data", null);
				point.setText(info.getData());
				node.addChild(point);
				element.addChild(node);
			}
			root.addChild(element);
			
			// LinkID is placed after Content_info here, while decode reads it earlier; because
			// decode looks elements up by name, that order difference does not break a round trip.
			// String.valueOf also turns a null linkID into the text "null".
			element = factory.createOMElement("LinkID", null);
			element.setText(String.valueOf(linkID));
			root.addChild(element);

			// toStringWithConsume serializes the tree, and the whole string, xmlHead included, is
			// encoded as UTF-8.
			sb.append(root.toStringWithConsume());
			return sb.toString().getBytes("UTF-8");
		} catch (Exception e) {
			throw e;
		}
	}

	public RequestHeadVO getHeadVO() {
		return headVO;
	}

	public void setHeadVO(RequestHeadVO headVO) {
		this.headVO = headVO;
	}

	public String getSPID() {
		return SPID;
	}

	public void setSPID(String spid) {
		SPID = spid;
	}

	public String getSPServiceID() {
		return SPServiceID;
	}

	public void setSPServiceID(String serviceID) {
		SPServiceID = serviceID;
	}

	/**
	 * Returns the live object that decode writes into and getBytes reads from, not a copy.
	 */
	public MsgAddressVO getSenders() {
		return senders;
	}

	public void setSenders(MsgAddressVO senders) {
		this.senders = senders;
	}

	/**
	 * Returns the live list, so adding to it or removing from it changes what getBytes writes.
	 */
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

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getCombinedType() {
		return combinedType;
	}

	public void setCombinedType(int combinedType) {
		this.combinedType = combinedType;
	}

	public int getAdapterFlag() {
		return adapterFlag;
	}

	public void setAdapterFlag(int adapterFlag) {
		this.adapterFlag = adapterFlag;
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

	public List<MMSContentInfoVO> getContent_info() {
		return content_info;
	}

	public void setContent_info(List<MMSContentInfoVO> content_info) {
		this.content_info = content_info;
	}

	/**
	 * Prints a default instance, decodes a message read from a file into that same instance, then
	 * prints it again.
	 */
	public static void main(String[] args) throws Exception {
		SubmitMMSReqVO vo = new SubmitMMSReqVO();
		System.out.println(new String(vo.getBytes()));

		FileInputStream input = new FileInputStream("c://mms1.xml");
		byte[] tt = new byte[input.available()];
		input.read(tt);
		input.close();

		// This byte-array decode is not declared in this class, so it comes from OmObject.
		vo.decode(tt);
		
		System.out.println(new String(vo.getBytes(),"UTF-8"));

	}
}
