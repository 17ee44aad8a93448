package com.jalnovia.bp.utils;

import java.io.InputStream;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Reads an XML document.
 */
public class XmlUtil {

	/**
	 * The root element of the document read from the stream.
	 */
	public static Element parseXml(InputStream in) throws Exception {
		return new SAXReader().read(in).getRootElement();
	}
}
