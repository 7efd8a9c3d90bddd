package com.zentezo.comp.commons.cssmsg;

import java.io.ByteArrayInputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;

/**
 * <p>
 * Title: 网关消息基类
 * </p>
 * decode(byte[]) parses the message with AXIOM and hands its root element to the subclass;
 * getBytes() writes the message, starting with xmlHead.
 */
public abstract class OmObject
{
    protected static final String xmlHead = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    private static XMLInputFactory xmlFactory = XMLInputFactory.newInstance();

    // 禁止解析DTD和外部实体
    static
    {
        xmlFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        xmlFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    }

    public void decode(byte[] bytes) throws Exception
    {
        XMLStreamReader parser = xmlFactory.createXMLStreamReader(new ByteArrayInputStream(bytes));
        StAXOMBuilder builder = new StAXOMBuilder(parser);
        try
        {
            decode(builder.getDocumentElement());
        }
        finally
        {
            builder.close();
            parser.close();
        }
    }

    protected abstract void decode(OMElement om) throws Exception;

    public abstract byte[] getBytes() throws Exception;
}
