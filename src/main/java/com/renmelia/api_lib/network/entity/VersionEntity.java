/*
 * Holds the details of one app version: a display version, two forms of version code, a download
 * url, a description, a type and a pass flag. Every member is a plain accessor with no checks, and
 * toString prints most fields for logging.
 */
package com.renmelia.api_lib.network.entity;

public class VersionEntity {

    /**
     * "version"//版本号
     * "version_code"//内部版本号 用以比较大小
     * "url"//下载路径
     * "desc"//描述
     */

    private String version;
    /**
     * Kept as text even though the comment says it is used to compare size. Comparing it as text
     * puts "10" before "9", so it must be parsed to a number first.
     */
    private String version_code;
    private String url;
    private String desc;
    private int type;
    /**
     * The getter isPass and setter setPass form a bean property named pass rather than isPass.
     */
    private boolean isPass;

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    /**
     * An int code stored separately from the text version_code above. Setting one does not update
     * the other.
     */
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Prints versionCode, isPass and the four text fields under the label VersionBean, but leaves
     * out type.
     */
    @Override
    public String toString() {
        return "VersionBean{" +
                "versionCode=" + versionCode +
                ", isPass=" + isPass +
                ", version='" + version + '\'' +
                ", version_code='" + version_code + '\'' +
                ", url='" + url + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
