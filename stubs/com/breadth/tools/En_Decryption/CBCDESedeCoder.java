/*
 * Stand-in for the com.breadth framework's CBCDESedeCoder, which no registry serves:
 * Triple-DES in CBC mode with PKCS5 padding over UTF-8 text, the result as Base64 text.
 * The key (24 characters) and IV (8 characters) come from the settings (coder/key, coder/iv).
 */
package com.breadth.tools.En_Decryption;

import com.breadth.XMLConfigManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CBCDESedeCoder {

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(XMLConfigManager.getValue("coder/key").getBytes(StandardCharsets.UTF_8), "DESede"),
				new IvParameterSpec(XMLConfigManager.getValue("coder/iv").getBytes(StandardCharsets.UTF_8)));
		return cipher;
	}

	public String encrypt(String text) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	public String decrypt(String text) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
	}
}
