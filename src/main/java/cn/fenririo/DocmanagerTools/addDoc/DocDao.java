/*
 * Holds one document's values as a plain bean: a private field for each, read and written only
 * through its getter and setter, with no checks, defaults or derived values, so every field starts
 * as null. The department, document type and stage ids are Integer, the add and modify times are
 * java.util.Date, and everything else is a String. AddDocTest compares this file's text, byte for
 * byte, with what Yingshe prints, so any change here has to match that printed output exactly.
 */
package cn.fenririo.DocmanagerTools.addDoc;

public class DocDao {

	private String id;
	private String doc_no;
	private String name;
	private String projectid;
	private String projectname;
	private String scale;
	private String edition;
	private String buildid;
	private String buildname;
	/**
	 * deptid, doctypeid and stageid are boxed Integer, so an unset id stays null rather than 0,
	 * and unboxing it into an int throws NullPointerException.
	 */
	private Integer deptid;
	private String deptname;
	private Integer doctypeid;
	private String doctypename;
	private Integer stageid;
	private String stagename;
	private String content;
	/**
	 * searchcontent is kept as plain text; in the doc rows the tests build, the column of this
	 * name holds a JSON object with keys such as name, otherparam and image.
	 */
	private String searchcontent;
	private String filepath;
	private String imagepath;
	/**
	 * The setter stores the given Date object itself, so a caller that later changes that Date
	 * also changes what getAddtime returns; modifytime works the same way.
	 */
	private java.util.Date addtime;
	private java.util.Date modifytime;
	private String isdel;
	private String type;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDoc_no() {
		return doc_no;
	}

	public void setDoc_no(String doc_no) {
		this.doc_no = doc_no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getEdition() {
		return edition;
	}

	public void setEdition(String edition) {
		this.edition = edition;
	}

	public String getBuildid() {
		return buildid;
	}

	public void setBuildid(String buildid) {
		this.buildid = buildid;
	}

	public String getBuildname() {
		return buildname;
	}

	public void setBuildname(String buildname) {
		this.buildname = buildname;
	}

	public Integer getDeptid() {
		return deptid;
	}

	public void setDeptid(Integer deptid) {
		this.deptid = deptid;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	public Integer getDoctypeid() {
		return doctypeid;
	}

	public void setDoctypeid(Integer doctypeid) {
		this.doctypeid = doctypeid;
	}

	public String getDoctypename() {
		return doctypename;
	}

	public void setDoctypename(String doctypename) {
		this.doctypename = doctypename;
	}

	public Integer getStageid() {
		return stageid;
	}

	public void setStageid(Integer stageid) {
		this.stageid = stageid;
	}

	public String getStagename() {
		return stagename;
	}

	public void setStagename(String stagename) {
		this.stagename = stagename;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSearchcontent() {
		return searchcontent;
	}

	public void setSearchcontent(String searchcontent) {
		this.searchcontent = searchcontent;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public java.util.Date getAddtime() {
		return addtime;
	}

	public void setAddtime(java.util.Date addtime) {
		this.addtime = addtime;
	}

	public java.util.Date getModifytime() {
		return modifytime;
	}

	public void setModifytime(java.util.Date modifytime) {
		this.modifytime = modifytime;
	}

	public String getIsdel() {
		return isdel;
	}

	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
