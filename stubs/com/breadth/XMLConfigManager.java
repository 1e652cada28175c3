/*
 * Stand-in for the com.breadth framework's XMLConfigManager, which no registry serves:
 * reads the settings file and hands its values to the other stand-in classes.
 */
package com.breadth;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLConfigManager {
	private static Element settings = null;

	/**
	 * Reads root + files[i]; a later file's root element replaces an earlier one.
	 */
	public static void initConfigManager(String root, String[] files) {
		for (int i = 0; i < files.length; i++) {
			try {
				settings = DocumentBuilderFactory.newInstance().newDocumentBuilder()
						.parse(new File(root + files[i])).getDocumentElement();
			} catch (Exception e) {
				throw new IllegalStateException("cannot read settings " + root + files[i], e);
			}
		}
	}

	/**
	 * The text of the element at path below the root element, e.g. "database/url".
	 */
	public static String getValue(String path) {
		if (settings == null) throw new IllegalStateException("initConfigManager was not called");
		Node node = settings;
		String[] names = path.split("/");
		for (int i = 0; i < names.length && node != null; i++) {
			Node child = node.getFirstChild();
			while (child != null && !names[i].equals(child.getNodeName())) child = child.getNextSibling();
			node = child;
		}
		if (node == null) throw new IllegalStateException("no setting " + path);
		return node.getTextContent().trim();
	}
}
