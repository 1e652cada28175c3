package cn.fenririo.DocmanagerTools.convertPicture;

import java.util.Random;

/**
 * 生成项目、文档和文件的编号
 */
public class CodeBuilder {
	private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static CodeBuilder cb = new CodeBuilder();
	private long last = 0;
	private Random random = new Random();

	private CodeBuilder(){}

	public static CodeBuilder getInstance(){
		return cb;
	}

	/**
	 * A new 10-character code of 0-9, a-z, A-Z: the time in units of 1/100000 ms in base 62,
	 * one more than the last code when made within the same unit, so codes never repeat and grow
	 * with the time they were made.
	 */
	public synchronized String buildCode(){
		last = Math.max(System.currentTimeMillis()*100000, last+1);
		StringBuffer sb = new StringBuffer();
		for(long n = last;sb.length()<10;n = n/62){
			sb.insert(0, DIGITS.charAt((int)(n%62)));
		}
		return sb.toString();
	}

	/**
	 * n random digits, leading zeros kept.
	 */
	public String getDocId(int n){
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i<n;i++){
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
