/*
 * Models the gateway's reply to an SMS submit, which carries only a SubmitSMSResp response head.
 * decode fills that head from XML, getBytes serializes it after the inherited xmlHead prefix as
 * UTF-8, and setHRet and getHRet pass straight through to the head.
 */
package com.zentezo.comp.commons.smsandmms;

import com.zentezo.comp.commons.cssmsg.OmHandler;
import com.zentezo.comp.commons.cssmsg.OmObject;
import com.zentezo.comp.commons.cssmsg.ResponseHeadVO;

import java.io.FileInputStream;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;

public class SubmitSMSRespVO extends OmObject{
	protected ResponseHeadVO headVO = new ResponseHeadVO("SubmitSMSResp");
	
	
	public ResponseHeadVO getHeadVO() {
		return headVO;
	}

	public void setHeadVO(ResponseHeadVO headVO) {
		this.headVO = headVO;
	}
	/**
	 * Writes through to the current head object, so a later setHeadVO replaces the value set here.
	 */
	public void setHRet(int ret) {
		this.headVO.setHRet(ret);
	}
	public int getHRet() {
		return this.headVO.getHRet();
	}

	@Override
	protected void decode(OMElement om) throws Exception {
		OmHandler.parseResponseHead(om, this.headVO);		
	}

	/**
	 * Any exception during serialization or UTF-8 encoding is swallowed and null is returned, so
	 * callers must check for null.
	 */
	@Override
	public byte[] getBytes() throws Exception {
		OMFactory fac = OMAbstractFactory.getOMFactory();
		OMElement root; //根
		
		root = fac.createOMElement("SubmitSMSResp", null);
		OmHandler.createResponseHead(fac, root, headVO);

		StringBuffer sbf = new StringBuffer(xmlHead);
		try {
			sbf.append(root.toStringWithConsume());
			return sbf.toString().getBytes("UTF-8");
		} catch (Exception ex) {
			return null;
		}
	}
	
	public static void main(String[] args) throws Exception {
		SubmitSMSRespVO vo =new SubmitSMSRespVO();
		System.out.println(new String(vo.getBytes()));
		FileInputStream in = new FileInputStream("d://SubmitSMSResp.xml");
		byte bb[] = new byte[in.available()];
		in.read(bb);
		in.close();
		vo.decode(bb);
		System.out.println(new String(vo.getBytes()));
	}
}
